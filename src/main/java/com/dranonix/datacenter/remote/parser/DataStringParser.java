package com.dranonix.datacenter.remote.parser;

/**
 * Gives the response body as it is, as a String.
 */
public class DataStringParser extends DataModelParser<String> {
    public DataStringParser() {
        super(String.class);
    }
}
