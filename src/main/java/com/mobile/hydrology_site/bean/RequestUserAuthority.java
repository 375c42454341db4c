package com.mobile.hydrology_site.bean;

/** The user whose authority an org-tree query runs under (no field is sent). */
public class RequestUserAuthority {
}
