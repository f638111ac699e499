/*
 * Province the user picked, as an id and a name, readable only through getters.
 */
package ltd.hyct.common.model.result;

/**
 * 功能描述：用户选择的省份
 */
public class ResultProvinceSelectModel {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
