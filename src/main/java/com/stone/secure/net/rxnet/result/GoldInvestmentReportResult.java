/*
 * Plain data holder for one report entry, read and written only through its get/set pairs.
 */
package com.stone.secure.net.rxnet.result;

/**
 * 属性(id,title,QC,Content,Url,IsPrize): Id：测试报告唯一标识符 Title：标题 QC:QC类 Content:发布的内容 Url：AppImg图片地址
 * IsPrize:是否为中奖推盘
 */
public class GoldInvestmentReportResult  {


	/**
	 * Id is a primitive int, so it reads as 0 when never set.
	 */
	private int Id;
	private String Title;
	private String QC;
	private String Content;
	private String Url;
	private boolean IsPrize;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getQC() {
		return QC;
	}
	public void setQC(String qC) {
		QC = qC;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	/**
	 * The accessor pair for IsPrize is named isPrize and setPrize, without the "Is" of the field
	 * name.
	 */
	public boolean isPrize() {
		return IsPrize;
	}
	public void setPrize(boolean isPrize) {
		IsPrize = isPrize;
	}




}
