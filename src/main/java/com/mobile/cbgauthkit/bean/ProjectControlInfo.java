/*
 * Wraps the current-login-info response as a status code, a message and a nested content. The
 * content splits into two lists: plugin modules, each a pluginId with an enable flag, and center
 * servers, each an id, a middleware IP and a port. All types here are plain mutable holders, and
 * nothing checks that ids are unique or that a port lies in range.
 */
package com.mobile.cbgauthkit.bean;

import java.util.List;

/**
 * 当前登录信息（/pangu/appmanage/getCurrentLoginInfo 的返回）：平台插件模块与中心设备列表
 */
public class ProjectControlInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * Null until set; both inner lists may also be null, so each level needs its own check before
     * use.
     */
    private ContentBean content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private List<MoudleListBean> moudleList;
        private List<DevlistBean> devlist;

        public List<MoudleListBean> getMoudleList() {
            return moudleList;
        }

        public void setMoudleList(List<MoudleListBean> moudleList) {
            this.moudleList = moudleList;
        }

        public List<DevlistBean> getDevlist() {
            return devlist;
        }

        public void setDevlist(List<DevlistBean> devlist) {
            this.devlist = devlist;
        }

        /**
         * 插件模块；以 pluginId 为键存入 SharedPreferences（SIGN/recognizeUserMap）
         */
        public static class MoudleListBean {
            private String pluginId;
            /**
             * A primitive, so an unset flag reads as false rather than null.
             */
            private boolean enable;

            /**
             * An explicit no-argument constructor, so the bean can be created empty and filled
             * through its setters.
             */
            public MoudleListBean() {
            }

            public String getPluginId() {
                return pluginId;
            }

            public void setPluginId(String pluginId) {
                this.pluginId = pluginId;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }
        }

        /**
         * 中心管理服务器（CMS）
         */
        public static class DevlistBean {
            private String id;
            /**
             * A primitive int: an unset port reads as 0, and any value is stored exactly as given
             * with no range check.
             */
            private int port;
            /**
             * Held as a plain string; nothing here checks that it is a valid address.
             */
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
