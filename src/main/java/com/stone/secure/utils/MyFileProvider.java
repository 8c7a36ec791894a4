/*
 * Empty subclass of FileProvider; it adds no behavior of its own.
 */
package com.stone.secure.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
