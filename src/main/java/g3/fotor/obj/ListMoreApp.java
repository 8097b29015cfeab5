/*
 * Plain holder that Gson fills by reflection, matching JSON keys to the snake_case field names;
 * any field missing from the JSON is left null, including the list itself.
 */
package g3.fotor.obj;

import java.util.List;

/** Gson model of the more-apps JSON: {"list_app": [{"name", "package_name", "icon"}]}. */
public class ListMoreApp {
    private List<MoreApp> list_app;

    public List<MoreApp> getList_app() {
        return list_app;
    }

    public static class MoreApp {
        private String name;
        private String package_name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
