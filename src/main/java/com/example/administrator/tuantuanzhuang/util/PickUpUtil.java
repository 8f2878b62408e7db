/*
 * Models a response with resultCode and errorMsg strings and a list of ResultMsgEntity records.
 * Each record holds express_id, company_id, address, phone, put_time and pick_time strings.
 * Nothing is parsed, so the two times stay as the text that was stored.
 */
package com.example.administrator.tuantuanzhuang.util;

import java.util.List;

public class PickUpUtil {
    private String resultCode;
    private String errorMsg;
    /**
     * Null until setResultMsg is called, and the list is kept by reference.
     */
    private List<ResultMsgEntity> resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<ResultMsgEntity> getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(List<ResultMsgEntity> resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Field names keep their underscores, so the getter and setter names do too, such as
     * getExpress_id.
     */
    public static class ResultMsgEntity {
        private String express_id;
        private String company_id;
        private String address;
        private String phone;
        /**
         * put_time and pick_time are plain strings; ordering or comparing them needs parsing by
         * the caller.
         */
        private String put_time;
        private String pick_time;

        public String getExpress_id() {
            return express_id;
        }

        public void setExpress_id(String express_id) {
            this.express_id = express_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPut_time() {
            return put_time;
        }

        public void setPut_time(String put_time) {
            this.put_time = put_time;
        }

        public String getPick_time() {
            return pick_time;
        }

        public void setPick_time(String pick_time) {
            this.pick_time = pick_time;
        }
    }
}
