package com.fenvinex.kiosklight.server.requests;

/**
 * Immutable set of values for one ticket request. Every field is final and set only in the
 * constructor, which checks nothing, so any argument, null included, is kept as given.
 */
public class GenerateTicketRequest {
    private  final  String apikey;
    private  final  String serviceId;
    private  final  String areaId;
    private  final  String ageRangeId;
    private  final  String sexId;
    private  final  String customerTypeId;
    private  final  String custom1Id;
    private  final  String fullname;
    private  final  String mobile;
    private  final  String comment;
    private  final  String user;
    /**
     * mobile_w_prefix is held apart from mobile, and nothing here derives one from the other, so
     * callers must fill both themselves.
     */
    private  final  String mobile_w_prefix;
    /**
     * @param fullname         the user fullname
     * @param mobile           the user mobile
     * @param comment          the user comment
     * @param mobile_w_prefix  the user mobile_w_prefix
     */
    public GenerateTicketRequest(String apikey, String serviceId, String areaId, String ageRangeId, String sexId,
                                 String customerTypeId, String custom1Id, String fullname, String mobile,
                                 String comment, String user, String mobile_w_prefix) {
        this.apikey = apikey;
        this.serviceId = serviceId;
        this.areaId = areaId;
        this.ageRangeId = ageRangeId;
        this.sexId = sexId;
        this.customerTypeId = customerTypeId;
        this.custom1Id = custom1Id;
        this.fullname = fullname;
        this.mobile = mobile;
        this.comment = comment;
        this.user = user;
        this.mobile_w_prefix = mobile_w_prefix;
    }

    /**
     * the application Api Key.
     *
     * @return a user Api Key
     */
    public String getApikey() {
        return apikey;
    }

    /**
     * the user service id.
     *
     * @return a user service id.
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * the user area Id.
     *
     * @return a user area id.
     */
    public String getAreaId() {
        return areaId;
    }

    public String getAgeRangeId() {
        return ageRangeId;
    }

    public String getSexId() {
        return sexId;
    }

    public String getCustomerTypeId() {
        return customerTypeId;
    }

    public String getCustom1Id() {
        return custom1Id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getComment() {
        return comment;
    }

    public String getUser() {
        return user;
    }

    public String getMobile_w_prefix() {
        return mobile_w_prefix;
    }
}
