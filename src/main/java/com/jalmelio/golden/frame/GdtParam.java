/*
 * Mutable holder for an ad position, a news position, a channel name and id, a partner id and an
 * id, filled by chaining setters because each one returns this, as in new
 * GdtParam().setAdPosId(a).setChannelId(3). The fields are public too, so they can be read or
 * written directly; unset strings stay null and channelId stays 0.
 */
package com.jalmelio.golden.frame;

public class GdtParam {

	public GdtParam() {
	}

	public GdtParam setAdPosId(String adPosId) {
		this.adPosId = adPosId;
		return this;
	}

	public String getAdPosId() {
		return adPosId;
	}

	public GdtParam setNewsPosId(String newsPosId) {
		this.newsPosId = newsPosId;
		return this;
	}

	public String getNewsPosId() {
		return newsPosId;
	}

	public GdtParam setChannelName(String channelName) {
		this.channelName = channelName;
		return this;
	}

	public String getChannelName() {
		return channelName;
	}

	public GdtParam setChannelId(int channelId) {
		this.channelId = channelId;
		return this;
	}

	public int getChannelId() {
		return channelId;
	}

	public GdtParam setId(String id) {
		this.id = id;
		return this;
	}

	public String getId() {
		return id;
	}
	public GdtParam setPartnerId(String id) {
		this.partnerId = id;
		return this;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String adPosId;
	public String newsPosId;
	public String channelName;
	public int channelId;
	public String partnerId;
	public String id;

}
