package com.dravevio.buyer.mvp.views.view.address;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	/**
	 * 根据索引获得内容
	 * @param index the item index
	 * @return the wheel item text
	 */
	String getItem(int index);

	/**
	 * 条目总数
	 * @return the items count
	 */
	int getItemsCount();

	
	/**
	 * Gets maximum item length. It is used to determine the wheel width. 
	 * 返回文本条目的最大长度
	 * If -1 is returned there will be used the default wheel width.
	 *
	 * @return the maximum item length or -1
	 */
	int getMaximumLength();
}
