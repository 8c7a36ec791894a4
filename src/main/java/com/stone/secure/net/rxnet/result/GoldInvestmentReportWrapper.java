/*
 * Holds one page of report entries together with PageInfo paging counters, both set independently.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class GoldInvestmentReportWrapper {

	
	/**
	 * The field named List coexists with the java.util.List type; Java tells them apart by
	 * context, so these declarations still compile.
	 */
	private List<GoldInvestmentReportResult> List;
	private PageInfo PageInfo;
	public List<GoldInvestmentReportResult> getList() {
		return List;
	}
	public void setList(List<GoldInvestmentReportResult> list) {
		List = list;
	}
	public PageInfo getPageInfo() {
		return PageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		PageInfo = pageInfo;
	}
	
	/**
	 * Four paging counters, only stored here. Nothing checks that TotalPage agrees with TotalCount
	 * and PageSize, or that PageIndex lies within TotalPage.
	 */
	public static class PageInfo{
		private int PageIndex;// 索引
		private int PageSize;// 取多少
		private int TotalCount;// 总数
		private int TotalPage;// 总页数
		public int getPageIndex() {
			return PageIndex;
		}
		public void setPageIndex(int pageIndex) {
			PageIndex = pageIndex;
		}
		public int getPageSize() {
			return PageSize;
		}
		public void setPageSize(int pageSize) {
			PageSize = pageSize;
		}
		public int getTotalCount() {
			return TotalCount;
		}
		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}
		public int getTotalPage() {
			return TotalPage;
		}
		public void setTotalPage(int totalPage) {
			TotalPage = totalPage;
		}
		
		
		
	}

	
	
}
