/*
 * Pairs a module's name with the list of its functionality names for JSON binding through Jackson
 * 1.x; unknown keys are ignored.
 */
package com.calveto.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Permission details of a module: its name and the list of its functionalities.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleBean {

    private String          mModuleName;
    /**
     * The getter returns this list itself and the setter stores the caller's list, so changes made
     * by either side show in the bean; it is null when the key is absent.
     */
    private List<String>    mModuleFunctionalityList;

    @JsonGetter(value = "ModuleName")
    @JsonWriteNullProperties
    public String getModuleName() {
        return mModuleName;
    }

    @JsonSetter(value = "ModuleName")
    public void setModuleName(String pModuleName) {
        mModuleName = pModuleName;
    }

    @JsonGetter(value = "ModuleFunctionalityList")
    @JsonWriteNullProperties
    public List<String> getModuleFunctionalityList() {
        return mModuleFunctionalityList;
    }

    @JsonSetter(value = "ModuleFunctionalityList")
    public void setModuleFunctionalityList(List<String> pModuleFunctionalityList) {
        mModuleFunctionalityList = pModuleFunctionalityList;
    }
}
