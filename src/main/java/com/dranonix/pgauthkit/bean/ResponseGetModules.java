/*
 * Reply holder with a status code string and a content object; content carries two lists, modules
 * as MoudleBean and centre servers as DevlistBean, each DevlistBean giving an id, a port and a
 * middleware address.
 */
package com.dranonix.pgauthkit.bean;

import java.util.List;

/**
 * 当前登录信息（/pangu/appmanage/getCurrentLoginInfo 的返回）：平台插件模块与中心设备列表
 */
public class ResponseGetModules {

    /**
     * statusCode is a String, so compare it with equals rather than ==.
     */
    private String statusCode;
    private ContentBean content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * content and both of its lists stay null unless set, so check each before reading or
     * iterating.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<MoudleBean> moudleList;
        private List<DevlistBean> devlist;

        public List<MoudleBean> getMoudleList() {
            return moudleList;
        }

        public void setMoudleList(List<MoudleBean> moudleList) {
            this.moudleList = moudleList;
        }

        public List<DevlistBean> getDevlist() {
            return devlist;
        }

        public void setDevlist(List<DevlistBean> devlist) {
            this.devlist = devlist;
        }

        /**
         * 中心管理服务器（CMS）
         */
        public static class DevlistBean {
            private String id;
            /**
             * port is a primitive int, so a port that was never set reads as 0 rather than null.
             */
            private int port;
            private String middlewareIp;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }

            public String getMiddlewareIp() {
                return middlewareIp;
            }

            public void setMiddlewareIp(String middlewareIp) {
                this.middlewareIp = middlewareIp;
            }
        }
    }
}
