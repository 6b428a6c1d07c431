/*
 * Holds one entry of a label's param.function array; LabelParser maps the JSON keys type, symbol,
 * name, suggest_url and prefix to type, engine_source, engine_name, engine_suggest and engine_url.
 */
package com.brirovik.label;

public class LabelFunction {

    /**
     * Each field starts as an empty string, and the parser also stores empty strings for absent
     * keys.
     */
    String type = "";

    String engine_url = "";

    String engine_source = "";

    String engine_name = "";

    String engine_suggest = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEngine_url() {
        return engine_url;
    }

    public void setEngine_url(String engine_url) {
        this.engine_url = engine_url;
    }

    public String getEngine_source() {
        return engine_source;
    }

    public void setEngine_source(String engine_source) {
        this.engine_source = engine_source;
    }

    public String getEngine_name() {
        return engine_name;
    }

    public void setEngine_name(String engine_name) {
        this.engine_name = engine_name;
    }

    public String getEngine_suggest() {
        return engine_suggest;
    }

    public void setEngine_suggest(String engine_suggest) {
        this.engine_suggest = engine_suggest;
    }
}
