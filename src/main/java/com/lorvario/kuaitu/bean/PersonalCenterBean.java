/*
 * Holds a response envelope whose attachment gathers an account summary: identity and license
 * status codes, a balance, coupon and card coupon counts, a user name, a violation count and a
 * read flag. It also holds a list of ads, a concession card flag and picture, and a VIP type. Each
 * accessor pair stores or returns its field unchanged, with no validation or derived values. Int
 * and double fields read as 0 when unset, while String and list fields read as null.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class PersonalCenterBean {

    private int status;
    private String message;
    private Object debug;
    private AttachmentBean attachment;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getDebug() {
        return debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    public static class AttachmentBean {

        private int identityStatus;
        private int licenseStatus;
        /**
         * A double, so amounts are binary floating point; a value like 0.1 is not exact, and
         * summing or comparing balances can drift by tiny fractions.
         */
        private double balance;
        private int couponCount;
        private int cardCouponCount;
        private String userName;
        /**
         * Reads as 0 when unset, the same as a real count of zero.
         */
        private int violationNum;
        /**
         * Kept as a String while the other flag here, isShowConcessionCard, is an int, so the two
         * need different kinds of comparison.
         */
        private String isRead;
        /**
         * The getter returns the stored list itself, so callers that modify it change this bean's
         * contents.
         */
        private List<AdListBean> adList;
        private int isShowConcessionCard;
        private String concessionCardPicture;
        /**
         * Stored as a raw int with no range check.
         */
        private int userVipType;

        public int getIdentityStatus() {
            return identityStatus;
        }

        public void setIdentityStatus(int identityStatus) {
            this.identityStatus = identityStatus;
        }

        public int getLicenseStatus() {
            return licenseStatus;
        }

        public void setLicenseStatus(int licenseStatus) {
            this.licenseStatus = licenseStatus;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public int getCardCouponCount() {
            return cardCouponCount;
        }

        public void setCardCouponCount(int cardCouponCount) {
            this.cardCouponCount = cardCouponCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getViolationNum() {
            return violationNum;
        }

        public void setViolationNum(int violationNum) {
            this.violationNum = violationNum;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        public int getIsShowConcessionCard() {
            return isShowConcessionCard;
        }

        public void setIsShowConcessionCard(int isShowConcessionCard) {
            this.isShowConcessionCard = isShowConcessionCard;
        }

        public String getConcessionCardPicture() {
            return concessionCardPicture;
        }

        public void setConcessionCardPicture(String concessionCardPicture) {
            this.concessionCardPicture = concessionCardPicture;
        }

        public int getUserVipType() {
            return userVipType;
        }

        public void setUserVipType(int userVipType) {
            this.userVipType = userVipType;
        }

        /**
         * Static nested, so it can be built on its own; each ad carries its own content, title and
         * URL, and any of them may be null independently of the others.
         */
        public static class AdListBean {

            private String content;
            private String h5Title;
            private String h5Url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getH5Title() {
                return h5Title;
            }

            public void setH5Title(String h5Title) {
                this.h5Title = h5Title;
            }

            public String getH5Url() {
                return h5Url;
            }

            public void setH5Url(String h5Url) {
                this.h5Url = h5Url;
            }
        }
    }
}
