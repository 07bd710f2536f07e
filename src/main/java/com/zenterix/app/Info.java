/*
 * Serializable data holder for an image address, a title, content text and a boolean flag. Its two
 * static methods build fixed nested lists of sample entries, where each inner list is one group of
 * entries.
 */
package com.zenterix.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Info implements Serializable {

	private String imageurl;
	private String title;
	private String content;
	/**
	 * Defaults to true and is not set by the constructor; only setFlag changes it.
	 */
	private boolean flag = true;

	public Info(String imageurl, String title, String content) {
		this.imageurl = imageurl;
		this.title = title;
		this.content = content;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns three groups of 3, 6 and 18 entries. Only the first group gets titles "0" to "2";
	 * the other groups have empty titles, and every entry has empty content.
	 */
	public static List<List<Info>> getdata() {
		List<List<Info>> grpuplists = new ArrayList<>();
		List<Info> lists = new ArrayList<>();
		List<Info> listss = new ArrayList<>();
		List<Info> listsss = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// The loop index becomes the title, so the first entry's title is "0".
			Info info = new Info("http://img.zcool.cn/community/01b72057a7e0790000018c1bf4fce0.png", "" + i, "");
			lists.add(info);
		}
		grpuplists.add(lists);
		for (int i = 0; i < 6; i++) {
			Info info = new Info("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg", "", "");
			listss.add(info);
		}
		grpuplists.add(listss);
		for (int i = 0; i < 18; i++) {
			Info info = new Info("http://img.zcool.cn/community/01b72057a7e0790000018c1bf4fce0.png", "", "");
			listsss.add(info);
		}

		grpuplists.add(listsss);
		return grpuplists;
	}

	/**
	 * Returns three groups of 4, 2 and 3 entries that share one image address. Each entry is
	 * titled by its index within its own group, so the second group holds "0" and "1".
	 */
	public static List<List<Info>> getbbsData() {
		List<List<Info>> listList = new ArrayList<>();
		List<Info> list1 = new ArrayList<>();
		List<Info> list2 = new ArrayList<>();
		List<Info> list3 = new ArrayList<>();

		for (int i = 0; i < 4; i++) {
			Info info = new Info("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg", "" + i, "");
			list1.add(info);
		}
		for (int i = 0; i < 2; i++) {
			Info info = new Info("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg", "" + i, "");
			list2.add(info);
		}
		for (int i = 0; i < 3; i++) {
			Info info = new Info("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg", "" + i, "");
			list3.add(info);
		}
		// Groups keep the order in which they are added, so index 0 is the four-entry group.
		listList.add(list1);
		listList.add(list2);
		listList.add(list3);
		return listList;
	}
}
