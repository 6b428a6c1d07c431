/*
 * One display record for the search results list. It carries a type and title, a container for
 * each kind of content (apps, contacts, promotions, hot words, history, news and a theme), and a
 * nested list of further records. Every list and most object fields start as empty instances
 * rather than null, so readers can use them without null checks until they are reassigned.
 */
package com.jalmelio.adplugin.widget.gbaidusb.bean;

import com.cmcm.newssdk.entity.Article;
import com.jalmelio.adplugin.widget.beans.G_A_AppItemInfo;
import com.jalmelio.adplugin.widget.classInterface.G_T_BeanInterface;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_ApplicationInfo;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduHintsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduNewsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.adplugin.widget.informationflow.G_BaseModel;

import java.util.ArrayList;

public class InfosBeans implements G_T_BeanInterface {

	public String type;
	public String typeTitle;
	public ArrayList<G_bd_ApplicationInfo> apps = new ArrayList<G_bd_ApplicationInfo>();
	public ArrayList<G_Contacts> contacts = new ArrayList<G_Contacts>();
	public ArrayList<G_PromotionAppInfo> promotionAppInfos = new ArrayList<G_PromotionAppInfo>();
	public ArrayList<G_PromotionAppInfo> showAppInfos = new ArrayList<G_PromotionAppInfo>();
	public ArrayList<G_bd_BaiduNewsInfo> charsHot = new ArrayList<G_bd_BaiduNewsInfo>();
	public ArrayList<G_bd_BaiduHintsInfo> history = new ArrayList<G_bd_BaiduHintsInfo>();
	public ArrayList<G_bd_BaiduNewsInfo> searchReferral = new ArrayList<G_bd_BaiduNewsInfo>();
	public G_BaseModel newsBlock = new G_BaseModel();
	public ArrayList<Article> lbArt = new ArrayList<Article>();
	public ThemeBean theme = new ThemeBean();
	public boolean gdtIsShown = false;
	private Article article;
	public G_A_AppItemInfo oneApp = new G_A_AppItemInfo();
	public int number = 0;

	/**
	 * Holds the records nested under this one. setInfoes replaces the list itself, so passing null
	 * removes the empty default.
	 */
	private ArrayList<InfosBeans> infoes = new ArrayList<InfosBeans>();

	/**
	 * Starts as "", while type starts as null.
	 */
	private String type_tag="";
	public String getType_tag() {
		return type_tag;
	}
	public void setType_tag(String type_tag) {
		this.type_tag = type_tag;
	}
	
	

	public Article getArticle() {
		return article;
	}
	public void setArticle(Article article) {
		this.article = article;
	}
	public ArrayList<InfosBeans> getInfoes() {
		return infoes;
	}
	public void setInfoes(ArrayList<InfosBeans> infoes) {
		this.infoes = infoes;
	}

	
}
