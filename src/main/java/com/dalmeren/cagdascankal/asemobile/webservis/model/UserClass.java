/*
 * Holds one user's values: Latitude and Longtitude as Strings, a FireBaseToken, a UserOk flag with
 * a Hata text, a Dil setting, and four Post-prefixed strings for company code, user code, password
 * and version. Each accessor only stores or returns its field, with no parsing of the coordinate
 * strings.
 */
package com.dalmeren.cagdascankal.asemobile.webservis.model;

public class UserClass {
	String Latitude;

	public String getFireBaseToken() {
		return FireBaseToken;
	}

	public void setFireBaseToken(String fireBaseToken) {
		FireBaseToken = fireBaseToken;
	}

	String FireBaseToken;
	String Longtitude;



	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongtitude() {
		return Longtitude;
	}

	public void setLongtitude(String longtitude) {
		Longtitude = longtitude;
	}


	/**
	 * UserOk is a boxed Boolean, so it stays null until set and unboxing it then throws
	 * NullPointerException.
	 */
	Boolean UserOk;
	String Hata;

	public Boolean getUserOk() {
		return UserOk;
	}

	public void setUserOk(Boolean userOk) {
		UserOk = userOk;
	}

	public String getHata() {
		return Hata;
	}

	public void setHata(String hata) {
		Hata = hata;
	}

	String Dil;

	public String getDil() {
		return Dil;
	}

	public void setDil(String dil) {
		Dil = dil;
	}

	/**
	 * These four strings are set independently of the other fields; no member here copies values
	 * between them.
	 */
	String PostCompanyCode;
	String PostUserKod;
	String PostPassword;
	String PostVersion;

	public String getPostCompanyCode() {
		return PostCompanyCode;
	}

	public void setPostCompanyCode(String postCompanyCode) {
		PostCompanyCode = postCompanyCode;
	}

	public String getPostUserKod() {
		return PostUserKod;
	}

	public void setPostUserKod(String postUserKod) {
		PostUserKod = postUserKod;
	}

	public String getPostPassword() {
		return PostPassword;
	}

	public void setPostPassword(String postPassword) {
		PostPassword = postPassword;
	}

	public String getPostVersion() {
		return PostVersion;
	}

	public void setPostVersion(String postVersion) {
		PostVersion = postVersion;
	}


}
