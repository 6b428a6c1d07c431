package com.jalmelio.adplugin.widget.informationflow;

/**
 * 搜索页配置中的一个新闻块：标题、类型、新闻分类 cid、条数 cnum、广告插入规则 rule（"N1:N2:N3"）和模块名
 */
public class G_BaseModel {
	private String title;
	private String type;
	private int cid;
	private int cnum;
	private String rule;
	private String module;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getCnum() {
		return cnum;
	}

	public void setCnum(int cnum) {
		this.cnum = cnum;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setModule(String module) {
		this.module = module;
	}
}
