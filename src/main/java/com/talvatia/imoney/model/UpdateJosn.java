/*
 * Serializable wrapper whose datas field carries one release record: version, download url,
 * description text and force flag, all kept as strings. The nested model holds no logic, so
 * callers must interpret each string themselves.
 */
package com.talvatia.imoney.model;

import java.io.Serializable;

public class UpdateJosn extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts null and stays null until a caller sets it.
	 */
	private UpdateModel datas = null;

	public UpdateModel getDatas() {
		return datas;
	}

	public void setDatas(UpdateModel datas) {
		this.datas = datas;
	}

	public static class UpdateModel implements Serializable {

		private static final long serialVersionUID = 1L;
		private String version;
		private String url;
		private String description;
		private String force;

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getForce() {
			return force;
		}

		public void setForce(String force) {
			this.force = force;
		}
	}
}
