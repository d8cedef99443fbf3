/*
 * Serializable model holding a single string field, map, through plain accessors.
 */
package com.talvatia.imoney.model;

public class ParamsModel extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String map;

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}
}
