/*
 * Holds a reply whose attachment carries a list of messages. Each message has an id, a type,
 * content, a creation time, an extra text and an optional park entry with a location name and
 * coordinates.
 */
package com.lorvario.kuaitu.bean;

import java.util.List;

public class AdTopBean {

    /**
     * Unlike the other replies, status is a String, so a check like the activities' status == 200
     * becomes a text comparison such as "200".equals(getStatus()), which also tolerates null.
     */
    private String status;
    private String message;
    private Object debug;
    private AttachmentBean attachment;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

        /**
         * Null when the attachment has no list; check it before iterating.
         */
        private List<MessageListBean> messageList;

        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<MessageListBean> messageList) {
            this.messageList = messageList;
        }

        public static class MessageListBean {

            /**
             * The message id and the park id are both Strings, so compare them with equals rather
             * than ==.
             */
            private String id;
            private String messageType;
            private String content;
            /**
             * Kept as text, so any ordering or date arithmetic needs parsing first.
             */
            private String createTime;
            private String additional;
            /**
             * Null for a message whose JSON carries no park entry.
             */
            private ParkModelBean parkModel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAdditional() {
                return additional;
            }

            public void setAdditional(String additional) {
                this.additional = additional;
            }

            public ParkModelBean getParkModel() {
                return parkModel;
            }

            public void setParkModel(ParkModelBean parkModel) {
                this.parkModel = parkModel;
            }

            public static class ParkModelBean {

                private String id;
                private String locationName;
                /**
                 * Both coordinates are Strings and must be parsed before use:
                 * Double.parseDouble("31.2") gives 31.2, while it throws NullPointerException on
                 * null and NumberFormatException on other non-numeric text.
                 */
                private String longitude;
                private String latitude;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLocationName() {
                    return locationName;
                }

                public void setLocationName(String locationName) {
                    this.locationName = locationName;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }
            }
        }
    }
}
