/*
 * Models one node of a tree of configured UI components: identity, display fields such as name,
 * icon, colors and images, flags, a sort key, child components and a parameter holder. compareTo
 * orders instances by SortOrder. The inner ConfigurationParameters keeps a type category, a target
 * and a Value list whose first element is read as a boolean, int or string. getTypeCategory
 * returns -1 for components built without parameters, which is every constructor except the int
 * one.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.General;

import java.io.Serializable;
import java.util.List;

public class ConfigurationComponent implements Comparable , Serializable {
    private int Id;
    private int UIModuleTypeId;
    private String Name;
    private String IconUrl;
    private String BackgroundColor;
    private String BackgroundImageUrl;
    /**
     * Defaults to 0, so components whose order is never set sort alongside entries explicitly set
     * to 0.
     */
    private int SortOrder = 0;
    /**
     * Children of the same type, so the tree can nest to any depth; null when no children were
     * set.
     */
    private List<ConfigurationComponent> Components;
    private ConfigurationParameters Parametrs;
    private boolean Promoted;
    private boolean HideInNavigation;
    private  int Rating;
    private int ChildsLayout;

    public String getLobbyBackgroundImage() {
        return LobbyBackgroundImage;
    }

    public void setLobbyBackgroundImage(String lobbyBackgroundImage) {
        LobbyBackgroundImage = lobbyBackgroundImage;
    }

    private String LobbyBackgroundImage;

    public String getBackgroundImageUrl() {
        return BackgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        BackgroundImageUrl = backgroundImageUrl;
    }

    public boolean isPromoted() {
        return Promoted;
    }

    /**
     * setIsPromotedModel, setPromoted and setIsPromuted all write the same Promoted flag; likewise
     * setHideInNavigation and setIsHideInNavigation both write HideInNavigation.
     */
    public void setIsPromotedModel(boolean promoted) {
        Promoted = promoted;
    }

    public boolean isHideInNavigation() {
        return HideInNavigation;
    }

    public void setHideInNavigation(boolean hideInNavigation) {
        HideInNavigation = hideInNavigation;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public void setPromoted(boolean promoted) {
        Promoted = promoted;
    }

    /**
     * Leaves Parametrs null, so getTypeCategory returns -1 for components made this way or with
     * the four-argument constructor.
     */
    public ConfigurationComponent(int id, String name, String iconUrl) {
        this.Id = id;
        this.Name = name;
        this.IconUrl = iconUrl;
    }

    public ConfigurationComponent(int id, String name, String iconUrl , String backgroundColor) {
        this.Id = id;
        this.Name = name;
        this.IconUrl = iconUrl;
        this.BackgroundColor = backgroundColor;
    }

    public ConfigurationParameters getParametrs() {
        return Parametrs;
    }

    public void setParametrs(ConfigurationParameters parametrs) {
        this.Parametrs = parametrs;
    }

    /**
     * The only constructor that creates Parametrs; its Target and public Value list stay null
     * until assigned.
     */
    public ConfigurationComponent(int TypeCategory) {
        Parametrs = new ConfigurationParameters(TypeCategory);
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing
     * ConfigurationComponent, and Java serialization writes that enclosing object along with it.
     */
    public class ConfigurationParameters implements Serializable {
        int TypeCategory;
        public  List<Object> Value;
        String Target;

        public ConfigurationParameters(int TypeCategory){
            this.TypeCategory = TypeCategory;
        }
        public int getTypeCategory(){
            return  this.TypeCategory;
        }
        public List<Object> getValue(){return  Value;}
        /**
         * Returns null when Value is null or empty; otherwise the first element is turned into
         * text (a null element becomes "null") and passed to General.tryParseBoolean.
         */
        public Boolean getValueAsBoolean(){
            return
                    Value != null && Value.size() > 0 ?
                    General.tryParseBoolean("" + Value.get(0))
                    : null;
        }

        /**
         * Starts at 0 and stays 0 for a missing or empty list, a null first element, or a value
         * tryParseDouble cannot read. A parsed value is truncated by intValue, so 12.9 gives 12
         * and -3.7 gives -3.
         */
        public int getValueAsInt(){
            int result = 0;
            if (Value != null && Value.size() > 0 && Value.get(0) != null) {
                // the first value may not be numeric
                Double parsed = General.tryParseDouble(Value.get(0));
                if (parsed != null) {
                    result = parsed.intValue();
                }
            }
            return result;
        }

        public String getValueAsString(){
            // Uses string concatenation, so a null first element becomes "null"; only a missing or
            // empty list maps to "".
            return Value != null && Value.size() > 0 ?  "" + Value.get(0) : "";
        }

        /**
         * Same conversion as getValueAsInt, with no separate lookup.
         */
        public int getValueAsNodeId(){
            return  getValueAsInt();
        }

        public String getTarget() {
            return Target;
        }

        public void setTarget(String target) {
            Target = target;
        }

        /**
         * Constant-first equals makes a null Target read as false instead of throwing.
         */
        public boolean isInternalPage() {
            return "_self".equals(getTarget());
        }
    }
    public int getUIModuleTypeId() {
        return UIModuleTypeId;
    }

    public void setUIModuleTypeId(int UIModuleTypeId) {
        this.UIModuleTypeId = UIModuleTypeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.IconUrl = iconUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public List<ConfigurationComponent> getComponents() {
        return Components;
    }

    public void setComponents(List<ConfigurationComponent> components) {
        this.Components = components;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public void setIsHideInNavigation(boolean hide) {
        this.HideInNavigation = hide;
    }

    public void setIsPromuted(boolean promuted) {
        this.Promoted = promuted;
    }

    public int getTypeCategory()
    {
       return  Parametrs != null ? Parametrs.getTypeCategory() : -1;

    }
    @Override
    public String toString() {
        return this.Name;
    }

    /**
     * Subtracts sort orders, so a smaller SortOrder comes first: 3 against 5 gives -2. The
     * argument is cast, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object model) {

        int val = this.getSortOrder() - ((ConfigurationComponent) model).getSortOrder();
        return val;
    }

    public int getChildsLayout() {
        return ChildsLayout;
    }

    public void setChildsLayout(int childsLayout) {
        ChildsLayout = childsLayout;
    }
}
