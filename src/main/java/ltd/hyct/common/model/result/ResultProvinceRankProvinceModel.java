/*
 * Read-only province entry whose id and display name are filled by Gson from the server's list.
 */
package ltd.hyct.common.model.result;

/**
 * 功能描述：省份排名的省份
 */
public class ResultProvinceRankProvinceModel {

    private String provinceId;

    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
