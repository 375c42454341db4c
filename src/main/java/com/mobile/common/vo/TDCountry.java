/*
 * Public-field record for one country or area entry with its codes and names.
 */
package com.mobile.common.vo;

public class TDCountry {

    public String code;
    public String areaName;
    public String domainAbbreviation;
    public String pinyin;
    public String isoCode;

}
