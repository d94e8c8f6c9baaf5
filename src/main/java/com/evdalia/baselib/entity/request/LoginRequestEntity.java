/*
 * Gathers the login parameters into public fields that the constructor sets once. There are no
 * setters, but because the fields are public, other code can change them directly.
 */
package com.evdalia.baselib.entity.request;

/**
 * 登录请求
 * 
 * 该类保存登录所对应的请求参数
 */
public class LoginRequestEntity extends BaseRequestEntity {
	
	public String vUserName;
    public String vNickName;
    public String vAvataPath;
    public int eGender;

    public String vMobile;
    public String vEquipmentID;
    public String vMobileType;
    
    public String ePlatform;

    public int dLongitude;
    public int dLatitude;
      
    public String CertCode;
    
    
    /**
     * Takes eleven arguments in field order. Several neighbouring parameters are Strings, such as
     * vMobile, vEquipmentID, vMobileType and ePlatform, so a swapped pair compiles and its values
     * are sent under each other's keys.
     */
    public LoginRequestEntity(String vUserName,String vNickName,String vAvataPath,int eGender,String vMobile,
    		String vEquipmentID,String vMobileType,String ePlatform,int dLongitude,int dLatitude,String CertCode){
    	
    	this.vUserName = vUserName;
    	this.vNickName = vNickName;
    	this.vAvataPath = vAvataPath;
    	this.eGender = eGender;
    	
    	this.vMobile = vMobile;
    	this.vEquipmentID = vEquipmentID;
    	this.vMobileType = vMobileType;
    	
    	this.ePlatform = ePlatform;
    	
    	this.dLongitude = dLongitude;
    	this.dLatitude = dLatitude;
    	
    	this.CertCode = CertCode;
    }
}
