/*
 * Plain mutable record describing one plugin module: its identity, name, jar and path,
 * description, dependency string, boot order, enabled flag and auth status. It holds no logic.
 * Unlike the other beans beside it, it is not Serializable.
 */
package com.dranonix.pgauthkit.bean;

public class MoudleBean {

    private int authStatus;

    /**
     * Boot order is an unchecked int. Nothing here sorts modules or rejects duplicate or negative
     * orders.
     */
    private int bootOrder;

    /**
     * Dependencies are held as one raw String, and any splitting into plugin ids is left to
     * callers.
     */
    private String dependencies;

    /**
     * Defaults to false, so a module counts as disabled until setEnable(true) is called.
     */
    private boolean enable;

    private String pluginDescription;

    private String pluginId;

    private String pluginJarName;

    private String pluginName;

    private String pluginPath;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getBootOrder() {
        return bootOrder;
    }

    public void setBootOrder(int bootOrder) {
        this.bootOrder = bootOrder;
    }

    public String getDependencies() {
        return dependencies;
    }

    public void setDependencies(String dependencies) {
        this.dependencies = dependencies;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getPluginDescription() {
        return pluginDescription;
    }

    public void setPluginDescription(String pluginDescription) {
        this.pluginDescription = pluginDescription;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public String getPluginJarName() {
        return pluginJarName;
    }

    public void setPluginJarName(String pluginJarName) {
        this.pluginJarName = pluginJarName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginPath() {
        return pluginPath;
    }

    public void setPluginPath(String pluginPath) {
        this.pluginPath = pluginPath;
    }
}
