package com.mobile.cbgnetwork;

/**
 * Base of the models that make requests through {@link #tool}.
 */
public class BaseModelContract {
    protected OkHttpTool tool = OkHttpTool.getInstance();
}
