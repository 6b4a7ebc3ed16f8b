/*
 * Holds the data of one order in plain mutable fields: a top-level object with scalar fields and
 * two static nested beans, DriverInfoBean (which itself nests AmapLocationBean) and OrderInfoBean.
 * Every member is a private field with a public getter that returns it and a public setter that
 * assigns it, with no validation, conversion or cross-field checks. Nested beans are held by
 * reference, so a caller that gets driverInfo or orderInfo and changes it changes this object too.
 * No class declares a constructor, so each has the implicit public no-arg one, and fields start at
 * null, 0 or 0.0 until set.
 */
package com.welvevio.kqcj.bean;

/**
 * The top level mixes String, int and nested-object fields; amounts such as estimateAmount and the
 * two cancel bounds are Strings, so a caller doing arithmetic must parse them first and handle
 * null when they were never set.
 */
public class OrderSpecialBean {


    /**
     * Null until setDriverInfo is called; nothing here swaps a missing object for an empty one, so
     * a caller reading driver or location data through it must check for null at each level.
     */
    private DriverInfoBean driverInfo;
    private String evaluationContent;
    private OrderInfoBean orderInfo;
    /**
     * Plain int that defaults to 0, so getCacenlType gives the same result for a bean where it was
     * never set and one where 0 was set.
     */
    private int cacenlType;
    private String cancelRuleUrl;
    private String costDetailUrl;
    /**
     * endTime, minutes and nowTime are raw Strings with no parsing or format check; any comparison
     * between nowTime and endTime, or any use of minutes as a number, needs the caller to parse
     * them.
     */
    private String endTime;
    private String estimateAmount;
    private String feedbackUrl;
    /**
     * isAllowFeedback and isAllowFeedbackStr are stored separately; setting one never updates the
     * other, so they hold whatever each setter last got and can disagree if only one is written.
     */
    private int isAllowFeedback;
    private String isAllowFeedbackStr;
    private String minutes;
    private String nowTime;
    /**
     * minCancelAmount and maxCancelAmount are independent Strings; nothing here checks that both
     * are present, that they parse as numbers, or that the minimum is not above the maximum.
     */
    private String minCancelAmount;
    private String maxCancelAmount;
    private String passengerMobile;
    /**
     * driverStarLevelAvg is a String while starLevel is an int, so the two ratings need different
     * handling: the average must be parsed and can be null, while starLevel reads 0 when never
     * set.
     */
    private String driverStarLevelAvg;
    private int starLevel;
    /**
     * Distance is kept as a String, unlike the double distance fields in OrderInfoBean, so it must
     * be parsed before any comparison with them.
     */
    private String kilometre;

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getDriverStarLevelAvg() {
        return driverStarLevelAvg;
    }

    public void setDriverStarLevelAvg(String driverStarLevelAvg) {
        this.driverStarLevelAvg = driverStarLevelAvg;
    }

    public String getMinCancelAmount() {
        return minCancelAmount;
    }

    public void setMinCancelAmount(String minCancelAmount) {
        this.minCancelAmount = minCancelAmount;
    }

    public String getMaxCancelAmount() {
        return maxCancelAmount;
    }

    public void setMaxCancelAmount(String maxCancelAmount) {
        this.maxCancelAmount = maxCancelAmount;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    /**
     * Returns the stored reference, so edits to the returned bean show through this object and
     * through any other holder of the same reference.
     */
    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    /**
     * Stores the given reference as it is; passing null clears the driver data and later
     * getDriverInfo calls return null.
     */
    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    /**
     * Returns the live OrderInfoBean, not a copy; setting a field on it changes the order data
     * this bean reports.
     */
    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    /**
     * Assigns the reference with no checks; passing null leaves getOrderInfo returning null until
     * another bean is set.
     */
    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getCacenlType() {
        return cacenlType;
    }

    public void setCacenlType(int cacenlType) {
        this.cacenlType = cacenlType;
    }

    public String getCancelRuleUrl() {
        return cancelRuleUrl;
    }

    public void setCancelRuleUrl(String cancelRuleUrl) {
        this.cancelRuleUrl = cancelRuleUrl;
    }

    public String getCostDetailUrl() {
        return costDetailUrl;
    }

    public void setCostDetailUrl(String costDetailUrl) {
        this.costDetailUrl = costDetailUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(String estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public int getIsAllowFeedback() {
        return isAllowFeedback;
    }

    public void setIsAllowFeedback(int isAllowFeedback) {
        this.isAllowFeedback = isAllowFeedback;
    }

    public String getIsAllowFeedbackStr() {
        return isAllowFeedbackStr;
    }

    public void setIsAllowFeedbackStr(String isAllowFeedbackStr) {
        this.isAllowFeedbackStr = isAllowFeedbackStr;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Static nested, so it can be created without an OrderSpecialBean instance; it holds car and
     * driver details as Strings plus an optional amapLocation object.
     */
    public static class DriverInfoBean {

        /**
         * Null until set; once an AmapLocationBean is present its numeric fields are primitives
         * and so always have a value, 0.0 for any never assigned.
         */
        private AmapLocationBean amapLocation;
        private String carBrand;
        private String carColor;
        private String carModel;
        private String carNo;
        private String driverHeadImg;
        private String driverMobile;
        private String driverName;

        /**
         * Returns the stored location reference; changing its coordinates changes what this driver
         * bean reports.
         */
        public AmapLocationBean getAmapLocation() {
            return amapLocation;
        }

        public void setAmapLocation(AmapLocationBean amapLocation) {
            this.amapLocation = amapLocation;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getDriverHeadImg() {
            return driverHeadImg;
        }

        public void setDriverHeadImg(String driverHeadImg) {
            this.driverHeadImg = driverHeadImg;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public void setDriverMobile(String driverMobile) {
            this.driverMobile = driverMobile;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        /**
         * Every measure here is a double except distance, which is a String; a never-set latitude
         * and longitude both read 0.0, which is itself a valid coordinate, so these two fields
         * alone cannot show whether a location was filled in.
         */
        public static class AmapLocationBean {
            private double direction;
            /**
             * Unlike the double fields around it, this stays null when never set and must be
             * parsed before use as a number.
             */
            private String distance;
            private double speed;
            private double height;
            private double latitude;
            private double longitude;
            private double accuracy;

            public double getDirection() {
                return direction;
            }

            public void setDirection(double direction) {
                this.direction = direction;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public double getSpeed() {
                return speed;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public double getHeight() {
                return height;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(double accuracy) {
                this.accuracy = accuracy;
            }
        }
    }

    /**
     * Flat record of the order; its money fields use three types, double for couponAmount,
     * realAmount, totalAmount and the starting, exceed and far parts, String for cancelAmount,
     * departmentAmount and platformAmount, and Object for driverAmount, so each must be read by
     * its own type.
     */
    public static class OrderInfoBean {

        private String alightingTime;
        /**
         * amapSid and amapTid are ints while amapTrid is a String; the ints read 0 and the String
         * reads null when never set.
         */
        private int amapSid;
        private int amapTid;
        private String amapTrid;
        /**
         * Area, city and province each have an int id and a String name kept separately; setting
         * one never updates its pair.
         */
        private int areaId;
        private String areaName;
        private String arriveTime;
        private String boardingTime;
        /**
         * Stored as a String even though couponAmount and the other fee parts are doubles, so
         * mixing it with them needs parsing first.
         */
        private String cancelAmount;
        private String cancelTime;
        private int cityId;
        private String cityName;
        /**
         * Reads 0.0 both when never set and when set to zero, so this field alone cannot show
         * whether a coupon value was supplied.
         */
        private double couponAmount;
        private String couponId;
        private String createId;
        private String createTime;
        private String dataStatus;
        private String departmentAmount;
        private String departmentId;
        /**
         * destination, destinationName and destinationReal are three independent Strings, like
         * origin, originName and originReal; nothing here keeps the members of each group
         * consistent.
         */
        private String destination;
        private String destinationName;
        private String destinationReal;
        /**
         * Declared as Object, so getDriverAmount returns whatever was stored, which may be a
         * Number, a String or null; callers must check the runtime type before casting or face a
         * ClassCastException.
         */
        private Object driverAmount;
        private String driverId;
        /**
         * Distances and amounts are doubles but exceedDuration, startingDuration and totalDuration
         * are ints, so a duration never holds a fraction while a distance can.
         */
        private double exceedDistance;
        private double exceedDistanceAmount;
        private int exceedDuration;
        private double exceedDurationAmount;
        /**
         * The far, exceed, starting and total figures are independent fields; no method here adds
         * the parts into totalAmount or checks that they agree, so any total shown comes from
         * totalAmount as stored.
         */
        private double farAmount;
        private double farDistance;
        private String id;
        /**
         * orderCategory, orderStatus and payStatus are raw ints with no set of values defined in
         * this class; an unset one reads 0.
         */
        private int orderCategory;
        private String orderNumber;
        private int orderStatus;
        /**
         * Every time field in this bean, such as orderTime, payTime and setoutTime, is a raw
         * String returned exactly as given, with no parsing.
         */
        private String orderTime;
        private String origin;
        private String originName;
        private String originReal;
        private String passengerId;
        private int payStatus;
        private String payTime;
        private String paymentId;
        private String platformAmount;
        private int provinceId;
        private String provinceName;
        /**
         * realAmount and totalAmount are separate doubles; neither is derived from the other or
         * from couponAmount here.
         */
        private double realAmount;
        private String receivingPoint;
        private String receivingTime;
        private String setoutTime;
        private double startingAmount;
        private double startingDistance;
        private int startingDuration;
        private double totalAmount;
        private double totalDistance;
        private int totalDuration;
        private String updateId;
        private String updateTime;

        public String getAlightingTime() {
            return alightingTime;
        }

        public void setAlightingTime(String alightingTime) {
            this.alightingTime = alightingTime;
        }

        public int getAmapSid() {
            return amapSid;
        }

        public void setAmapSid(int amapSid) {
            this.amapSid = amapSid;
        }

        public int getAmapTid() {
            return amapTid;
        }

        public void setAmapTid(int amapTid) {
            this.amapTid = amapTid;
        }

        public String getAmapTrid() {
            return amapTrid;
        }

        public void setAmapTrid(String amapTrid) {
            this.amapTrid = amapTrid;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getBoardingTime() {
            return boardingTime;
        }

        public void setBoardingTime(String boardingTime) {
            this.boardingTime = boardingTime;
        }

        public String getCancelAmount() {
            return cancelAmount;
        }

        public void setCancelAmount(String cancelAmount) {
            this.cancelAmount = cancelAmount;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getDepartmentAmount() {
            return departmentAmount;
        }

        public void setDepartmentAmount(String departmentAmount) {
            this.departmentAmount = departmentAmount;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public String getDestinationReal() {
            return destinationReal;
        }

        public void setDestinationReal(String destinationReal) {
            this.destinationReal = destinationReal;
        }

        /**
         * Returns the stored Object unchanged; a caller that expects a number must handle a String
         * or null as well.
         */
        public Object getDriverAmount() {
            return driverAmount;
        }

        /**
         * Accepts any object and stores it without conversion, so what later callers read back
         * depends wholly on what was passed here.
         */
        public void setDriverAmount(Object driverAmount) {
            this.driverAmount = driverAmount;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public double getExceedDistance() {
            return exceedDistance;
        }

        public void setExceedDistance(double exceedDistance) {
            this.exceedDistance = exceedDistance;
        }

        public double getExceedDistanceAmount() {
            return exceedDistanceAmount;
        }

        public void setExceedDistanceAmount(double exceedDistanceAmount) {
            this.exceedDistanceAmount = exceedDistanceAmount;
        }

        public int getExceedDuration() {
            return exceedDuration;
        }

        public void setExceedDuration(int exceedDuration) {
            this.exceedDuration = exceedDuration;
        }

        public double getExceedDurationAmount() {
            return exceedDurationAmount;
        }

        public void setExceedDurationAmount(double exceedDurationAmount) {
            this.exceedDurationAmount = exceedDurationAmount;
        }

        public double getFarAmount() {
            return farAmount;
        }

        public void setFarAmount(double farAmount) {
            this.farAmount = farAmount;
        }

        public double getFarDistance() {
            return farDistance;
        }

        public void setFarDistance(double farDistance) {
            this.farDistance = farDistance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderCategory() {
            return orderCategory;
        }

        public void setOrderCategory(int orderCategory) {
            this.orderCategory = orderCategory;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public String getOriginReal() {
            return originReal;
        }

        public void setOriginReal(String originReal) {
            this.originReal = originReal;
        }

        public String getPassengerId() {
            return passengerId;
        }

        public void setPassengerId(String passengerId) {
            this.passengerId = passengerId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public String getPlatformAmount() {
            return platformAmount;
        }

        public void setPlatformAmount(String platformAmount) {
            this.platformAmount = platformAmount;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(double realAmount) {
            this.realAmount = realAmount;
        }

        public String getReceivingPoint() {
            return receivingPoint;
        }

        public void setReceivingPoint(String receivingPoint) {
            this.receivingPoint = receivingPoint;
        }

        public String getReceivingTime() {
            return receivingTime;
        }

        public void setReceivingTime(String receivingTime) {
            this.receivingTime = receivingTime;
        }

        public String getSetoutTime() {
            return setoutTime;
        }

        public void setSetoutTime(String setoutTime) {
            this.setoutTime = setoutTime;
        }

        public double getStartingAmount() {
            return startingAmount;
        }

        public void setStartingAmount(double startingAmount) {
            this.startingAmount = startingAmount;
        }

        public double getStartingDistance() {
            return startingDistance;
        }

        public void setStartingDistance(double startingDistance) {
            this.startingDistance = startingDistance;
        }

        public int getStartingDuration() {
            return startingDuration;
        }

        public void setStartingDuration(int startingDuration) {
            this.startingDuration = startingDuration;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(double totalDistance) {
            this.totalDistance = totalDistance;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        /**
         * Like the other time fields, kept and returned as the exact String given, with no format
         * check.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
