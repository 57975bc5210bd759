/*
 * Builds a PUT that updates an existing staff member: the id copied from the Staff goes into the
 * URL after the access token, while the name and mobile number go in the parameter map under the
 * same keys AddStaffAPI sends.
 */
package com.brinoto.messenger.data.rest.api;

import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.data.rest.API;
import com.brinoto.messenger.data.rest.Urls;

import java.util.HashMap;
import java.util.Map;

public class UpdateStaffAPI implements API {

    private String staffName, mobileNumber;
    private String id;
    private String accessToken;

    public UpdateStaffAPI(Staff staff, String accessToken) {
        this.id = staff.getId();
        this.staffName = staff.getStaffName();
        this.mobileNumber = staff.getMobileNumber();
        this.accessToken = accessToken;
    }

    @Override
    public String getUrl() {
        // If getId returned null, Java string concatenation writes id=null into the URL.
        return Urls.BASE_URL + "api/college/web/staff?accessToken=" + accessToken + "&id=" + this.id;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("staffName", this.staffName);
        params.put("mobileNumber", this.mobileNumber);
        return params;
    }

    @Override
    public String getMethod() {
        return "PUT";
    }
}
