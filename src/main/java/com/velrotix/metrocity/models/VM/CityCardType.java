/*
 * Describes one city card type, with its id, name and required document types, and makes it usable
 * as an IDropDown item, where getName and toString both show typeName. toJson and fromJson convert
 * it to and from JSON through JsonUtil.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.interfaces.IDropDown;

import java.util.List;

public class CityCardType implements IDropDown {
    int id;
    String typeName;
    List<Document> documentTypes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Document> getDocumentTypes() {
        return documentTypes;
    }

    public void setDocumentTypes(List<Document> documentTypes) {
        this.documentTypes = documentTypes;
    }

    @Override
    public String getName() {
        return typeName;
    }

    @Override
    public boolean equalsId(IDropDown item) {
        return false;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public IDropDown getChooseAllItem() {
        return  null;
    }

    public String toJson(){
        return  JsonUtil.SerializeToJson(this);
    }

    public static CityCardType fromJson(String json){
        // An empty string returns null without parsing; json must not be null, because isEmpty is
        // called on it first.
        return  json.isEmpty() ? null :  JsonUtil.DeserializeFromJson(json, CityCardType.class);
    }

}
