package com.stone.secure.net.rxnet.result;

/**
 * Reply of UploadFileUtil's image upload, handed to OnUploadImgSuccessListener. No listener reads
 * its fields.
 */
public class UploadImgResult {

}
