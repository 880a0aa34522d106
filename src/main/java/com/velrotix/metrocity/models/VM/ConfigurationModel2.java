/*
 * Groups two ConfigurationComponent sections, Menu and Settings, with an ordered list of
 * navigation ids. The fields are public and also wrapped by getters and setters, so a direct field
 * write and a setter call change the same state.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class ConfigurationModel2 {

    public ConfigurationComponent getMenu() {
        return Menu;
    }

    public void setMenu(ConfigurationComponent menu) {
        Menu = menu;
    }

    public List<Integer> getOrderedNavigationComponents() {
        return OrderedNavigationComponents;
    }

    public void setOrderedNavigationComponents(List<Integer> orderedNavigationComponents) {
        OrderedNavigationComponents = orderedNavigationComponents;
    }

    public ConfigurationComponent getSettings() {
        return Settings;
    }

    public void setSettings(ConfigurationComponent settings) {
        Settings = settings;
    }

    public ConfigurationComponent Menu;
    public ConfigurationComponent Settings;
    public List<Integer> OrderedNavigationComponents;

}
