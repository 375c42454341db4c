/*
 * Nests the answer three levels deep: content holds a VersionInfo whose services list has one
 * VersionDetail, a name and version string pair, per service. To reach a version, check content
 * and then services for null before reading any entry, since nothing here fills defaults.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of listModuleInfoAutoUpgrade: the platform's services and their versions. */
public class ResponsePlatInfoVersion {
    private String statusCode;
    private String statusMessage;
    private VersionInfo content;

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

    public VersionInfo getContent() {
        return content;
    }

    public void setContent(VersionInfo content) {
        this.content = content;
    }

    public static class VersionInfo {
        /**
         * Null until set; the getter gives back this very list without copying it.
         */
        private List<VersionDetail> services;

        public List<VersionDetail> getServices() {
            return services;
        }

        public void setServices(List<VersionDetail> services) {
            this.services = services;
        }

        public static class VersionDetail {
            private String name;
            /**
             * Kept as text; comparing two versions needs parsing, because string order puts "10"
             * before "9".
             */
            private String version;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
