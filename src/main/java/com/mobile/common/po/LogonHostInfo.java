/*
 * Groups host connection and login settings: an address and port, two pairs of credentials, a
 * token, proxy, DNS, relay and TLS options, and several ids. It has only public fields and no
 * methods, so ints default to 0 and strings to null until callers assign them.
 */
package com.mobile.common.po;

public class LogonHostInfo {

	public int type;
	public String nvs_ip;
	public int port;
	public String username;
	public String password;
	public String account_name;
	public String account_passwd;
	public String token;
	public String proxy_ip;
	public String dns_name;
	public String client_sup_ip;
	public int client_sup_port;
	public String dev_id;
	public String cloudname;
	public String url;
	public String host_id;
	public String ca_path;
	public int dns_server_port;
	public int tcp_enable;
	public int relay_enable;
	public String client_sup_id;
	public String dev_sup_id;
	public int res_type;
	public int module_s;

	public String refresh_base_url;
	public int hasSecret;
}
