/*
 * Holds a nested, mutable record: an outer bean with one DataBean, which references one
 * AssembleBean, one UserVoBean, one GoodsBean and one ProductBean, two lists of AssembleGoodsBean
 * and MemberListBean entries, and its own counters, amounts and flags. Every member is a private
 * field with a plain getter and setter. No method computes, validates, copies or converts
 * anything, so a getter returns exactly the reference or primitive its setter last stored. Values
 * are read by starting at getData and descending through the nested getters. Until a setter runs,
 * references are null and numbers and flags keep Java's defaults of zero and false.
 */
package com.selvolor.tuanduoduo.bean.goodsdetail;

import com.selvolor.tuanduoduo.bean.BaseBean;

import java.util.List;

/**
 * Its only own field is data. Anything else it carries is inherited from BaseBean.
 */
public class AssembleDetailBean extends BaseBean{

    /**
     * Null until setData is called. Code walking the tree has to check getData() before calling
     * any nested getter, or the first dereference throws NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy. Changes made through the returned DataBean
     * are seen by every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference without copying it. Passing null clears it, and the previous DataBean
     * stays intact for any other code still holding it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created as new AssembleDetailBean.DataBean() without an
     * outer instance. It keeps no link back to the bean that holds it.
     */
    public static class DataBean {

        /**
         * Read with isPresence() and written with setPresence(); the field's is prefix is not
         * repeated in either accessor name. Reads false when never set.
         */
        private boolean isPresence;
        /**
         * Shared by two accessor pairs, isGroupStatus/setGroupStatus and
         * isIsGroupStatus/setIsGroupStatus. Both pairs read and write this one field, so a value
         * written through either pair is what both readers return.
         */
        private boolean isGroupStatus;
        /**
         * Plain int with no range check, so a negative value is stored as given. Zero is also what
         * an unset field reads as, so the getter alone cannot tell an explicit zero from no value.
         */
        private int difference;
        /**
         * Kept as text; nothing here parses it into a date or checks its format. It is separate
         * from AssembleBean's own expireTime, so setting one leaves the other unchanged.
         */
        private String expireTime;
        /**
         * Amounts in these classes are doubles, which store binary fractions. For example, adding
         * 0.1 and 0.2 yields 0.30000000000000004, so sums and equality tests on these fields need
         * rounding or a tolerance.
         */
        private double maxReturnPrice;
        /**
         * Independent of maxReturnPrice. No code keeps the current value at or below the maximum,
         * so any pair of values may be stored.
         */
        private double currentReturnPrice;
        /**
         * Each nested bean reference starts as null and holds only what its setter last stored.
         * The four nested objects are not cross-checked, so goods.getId() and
         * product.getGoodsId(), for example, can disagree.
         */
        private AssembleBean assemble;
        private UserVoBean userVo;
        private GoodsBean goods;
        private ProductBean product;
        /**
         * Lists are stored as given. The getter hands back the same List object, so adding or
         * removing entries through it changes what this bean holds, and a list that was never set
         * comes back as null rather than empty.
         */
        private List<AssembleGoodsBean> assembleGoods;
        /**
         * Its accessors sit first in the class but behave like the rest, returning and storing the
         * int unchanged, with 0 when unset.
         */
        private int cutOff;
        /**
         * The field name starts with a capital M, unlike the other fields. getMemberList and
         * setMemberList are its accessors; no field spelled memberList exists in this class.
         */
        private List<MemberListBean> MemberList;
        /**
         * Like the counters below, it is stored alone, with no relation to difference or
         * currentNumber enforced here.
         */
        private int nextDifferencePerson;
        private double nextReturnPrice;
        /**
         * No order between currentNumber and maxCompleteNumber is enforced. For example,
         * currentNumber 5 with maxCompleteNumber 3 is stored as is.
         */
        private int maxCompleteNumber;
        /**
         * int tops out at 2147483647. A sum formed from these counters that passes that limit
         * wraps to a negative value, for example 2147483647 + 1 gives -2147483648.
         */
        private int currentNumber;

        public int getCutOff() {
            return cutOff;
        }

        public void setCutOff(int cutOff) {
            this.cutOff = cutOff;
        }

        /**
         * A bean written with setPresence(true) reads back true here; one never written reads
         * false.
         */
        public boolean isPresence() {
            return isPresence;
        }

        /**
         * Assigns without this. because the parameter name presence differs from the field name
         * isPresence, so there is no shadowing to resolve.
         */
        public void setPresence(boolean presence) {
            isPresence = presence;
        }

        public boolean isGroupStatus() {
            return isGroupStatus;
        }

        /**
         * Writes the same field as setIsGroupStatus. Calling setGroupStatus(true) and then
         * isIsGroupStatus() returns true.
         */
        public void setGroupStatus(boolean groupStatus) {
            isGroupStatus = groupStatus;
        }

        public int getNextDifferencePerson() {
            return nextDifferencePerson;
        }

        public void setNextDifferencePerson(int nextDifferencePerson) {
            this.nextDifferencePerson = nextDifferencePerson;
        }

        public double getNextReturnPrice() {
            return nextReturnPrice;
        }

        public void setNextReturnPrice(double nextReturnPrice) {
            this.nextReturnPrice = nextReturnPrice;
        }

        public int getMaxCompleteNumber() {
            return maxCompleteNumber;
        }

        public void setMaxCompleteNumber(int maxCompleteNumber) {
            this.maxCompleteNumber = maxCompleteNumber;
        }

        public int getCurrentNumber() {
            return currentNumber;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }

        public double getCurrentReturnPrice() {
            return currentReturnPrice;
        }

        public void setCurrentReturnPrice(double currentReturnPrice) {
            this.currentReturnPrice = currentReturnPrice;
        }

        public double getMaxReturnPrice() {
            return maxReturnPrice;
        }

        public void setMaxReturnPrice(double maxReturnPrice) {
            this.maxReturnPrice = maxReturnPrice;
        }

        /**
         * Returns null until setProduct is called. The result is the stored ProductBean itself,
         * not a copy.
         */
        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public String getExpireTime() {
            return expireTime;
        }

        /**
         * Stores the string unchanged. An empty or malformed string is accepted just like a
         * well-formed one.
         */
        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        /**
         * Second reader for isGroupStatus; it always returns the same value as isGroupStatus().
         */
        public boolean isIsGroupStatus() {
            return isGroupStatus;
        }

        /**
         * Second writer for isGroupStatus. Whichever of this or setGroupStatus is called last
         * decides the value both readers return.
         */
        public void setIsGroupStatus(boolean isGroupStatus) {
            this.isGroupStatus = isGroupStatus;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public int getDifference() {
            return difference;
        }

        public void setDifference(int difference) {
            this.difference = difference;
        }

        public AssembleBean getAssemble() {
            return assemble;
        }

        public void setAssemble(AssembleBean assemble) {
            this.assemble = assemble;
        }

        public UserVoBean getUserVo() {
            return userVo;
        }

        public void setUserVo(UserVoBean userVo) {
            this.userVo = userVo;
        }

        public List<AssembleGoodsBean> getAssembleGoods() {
            return assembleGoods;
        }

        /**
         * Keeps the caller's list itself. Later changes the caller makes to that list show up
         * through getAssembleGoods.
         */
        public void setAssembleGoods(List<AssembleGoodsBean> assembleGoods) {
            this.assembleGoods = assembleGoods;
        }


        public List<MemberListBean> getMemberList() {
            return MemberList;
        }

        /**
         * Assigns without this. because the parameter memberList and the field MemberList differ
         * in case, and Java names are case-sensitive.
         */
        public void setMemberList(List<MemberListBean> memberList) {
            MemberList = memberList;
        }

        /**
         * One entry of the member list. Most identifiers and statuses are typed Object, so they
         * hold whatever object was assigned, or null. Only nickname, avatar, the two amounts and
         * dealStatus have fixed types.
         */
        public static class MemberListBean {

            /**
             * Object-typed, so an Integer, a Long or a String are all accepted alike. A cast to
             * the wrong type fails with ClassCastException when the cast is made, not when the
             * value is set.
             */
            private Object id;
            private Object orderId;
            private Object assembleId;
            private Object memberType;
            private Object memberId;
            private Object memberUserType;
            private Object recommendId;
            private Object recommendUserType;
            private Object payStatus;
            private String nickname;
            private String avatar;
            /**
             * orderAmount and cashAmount are separate doubles. No code derives one from the other
             * or checks that cashAmount stays within orderAmount.
             */
            private double orderAmount;
            private double cashAmount;
            /**
             * Primitive boolean, so it reads false both when set false and when never set. The
             * Object-typed payStatus and joinStatus read null when unset instead.
             */
            private boolean dealStatus;
            private Object joinStatus;
            /**
             * Time fields here are Object, while AssembleBean, GoodsBean and ProductBean hold
             * addTime and updateTime as String. Code moving a time between these beans has to
             * convert it.
             */
            private Object addTime;
            private Object updateTime;
            /**
             * Object here but a primitive boolean in AssembleBean, GoodsBean and ProductBean. The
             * same field name does not mean the same type across the nested classes.
             */
            private Object deleted;

            /**
             * Returns the stored object typed as Object. The caller chooses the cast after
             * checking the runtime type, for example with instanceof Number.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getOrderId() {
                return orderId;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public Object getAssembleId() {
                return assembleId;
            }

            public void setAssembleId(Object assembleId) {
                this.assembleId = assembleId;
            }

            public Object getMemberType() {
                return memberType;
            }

            public void setMemberType(Object memberType) {
                this.memberType = memberType;
            }

            public Object getMemberId() {
                return memberId;
            }

            public void setMemberId(Object memberId) {
                this.memberId = memberId;
            }

            public Object getMemberUserType() {
                return memberUserType;
            }

            public void setMemberUserType(Object memberUserType) {
                this.memberUserType = memberUserType;
            }

            public Object getRecommendId() {
                return recommendId;
            }

            public void setRecommendId(Object recommendId) {
                this.recommendId = recommendId;
            }

            public Object getRecommendUserType() {
                return recommendUserType;
            }

            public void setRecommendUserType(Object recommendUserType) {
                this.recommendUserType = recommendUserType;
            }

            public Object getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(Object payStatus) {
                this.payStatus = payStatus;
            }

            public Object getJoinStatus() {
                return joinStatus;
            }

            public void setJoinStatus(Object joinStatus) {
                this.joinStatus = joinStatus;
            }

            public Object getAddTime() {
                return addTime;
            }

            public void setAddTime(Object addTime) {
                this.addTime = addTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getDeleted() {
                return deleted;
            }

            public void setDeleted(Object deleted) {
                this.deleted = deleted;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public double getCashAmount() {
                return cashAmount;
            }

            public void setCashAmount(double cashAmount) {
                this.cashAmount = cashAmount;
            }

            /**
             * The boolean getter takes the is prefix, whereas the Object-typed status fields above
             * are read through get methods.
             */
            public boolean isDealStatus() {
                return dealStatus;
            }

            public void setDealStatus(boolean dealStatus) {
                this.dealStatus = dealStatus;
            }
        }

        /**
         * One entry of the assembleGoods list. Unlike MemberListBean, its ids are primitive ints,
         * so an unset id reads 0 rather than null, and its gallery is a typed List<String>.
         */
        public static class AssembleGoodsBean {

            /**
             * id, assembleActivityId, goodsId and productId are separate ints. Nothing here checks
             * that they match the goods or product held in DataBean.
             */
            private int id;
            private int assembleActivityId;
            private int goodsId;
            private int productId;
            private String goodsName;
            private String groupPlay;
            /**
             * These four prices are stored side by side with no derived relation. regimentalPrice,
             * for instance, is not computed from groupPrice or counterPrice; it is only what
             * setRegimentalPrice last stored.
             */
            private double counterPrice;
            private double groupPrice;
            private double regimentalReturnPrice;
            private double regimentalPrice;
            private int completeNumber;
            private double returnPrice;
            private String picUrl;
            /**
             * An int, while returnPrice is a double, so a fractional amount such as 2.5 cannot be
             * held here. Casting 2.5 to int would drop the fraction and give 2.
             */
            private int returnCash;
            /**
             * regimentalDiscount, its int value view and its String name view are three
             * independent fields. Setting one updates neither of the others.
             */
            private int regimentalDiscount;
            private int regimentalDiscountValueView;
            private String regimentalDiscountNameView;
            /**
             * Elements are typed String, so entries read back need no cast. The list itself is
             * shared by reference like the other list fields.
             */
            private List<String> gallery;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAssembleActivityId() {
                return assembleActivityId;
            }

            public void setAssembleActivityId(int assembleActivityId) {
                this.assembleActivityId = assembleActivityId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGroupPlay() {
                return groupPlay;
            }

            public void setGroupPlay(String groupPlay) {
                this.groupPlay = groupPlay;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public void setCounterPrice(double counterPrice) {
                this.counterPrice = counterPrice;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(double groupPrice) {
                this.groupPrice = groupPrice;
            }

            public double getRegimentalReturnPrice() {
                return regimentalReturnPrice;
            }

            public void setRegimentalReturnPrice(double regimentalReturnPrice) {
                this.regimentalReturnPrice = regimentalReturnPrice;
            }

            public double getRegimentalPrice() {
                return regimentalPrice;
            }

            public void setRegimentalPrice(double regimentalPrice) {
                this.regimentalPrice = regimentalPrice;
            }

            public int getCompleteNumber() {
                return completeNumber;
            }

            public void setCompleteNumber(int completeNumber) {
                this.completeNumber = completeNumber;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public void setReturnPrice(double returnPrice) {
                this.returnPrice = returnPrice;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getReturnCash() {
                return returnCash;
            }

            public void setReturnCash(int returnCash) {
                this.returnCash = returnCash;
            }

            public int getRegimentalDiscount() {
                return regimentalDiscount;
            }

            public void setRegimentalDiscount(int regimentalDiscount) {
                this.regimentalDiscount = regimentalDiscount;
            }

            public int getRegimentalDiscountValueView() {
                return regimentalDiscountValueView;
            }

            public void setRegimentalDiscountValueView(int regimentalDiscountValueView) {
                this.regimentalDiscountValueView = regimentalDiscountValueView;
            }

            public String getRegimentalDiscountNameView() {
                return regimentalDiscountNameView;
            }

            public void setRegimentalDiscountNameView(String regimentalDiscountNameView) {
                this.regimentalDiscountNameView = regimentalDiscountNameView;
            }

            /**
             * Returns the stored list object, or null if setGallery was never called.
             */
            public List<String> getGallery() {
                return gallery;
            }

            public void setGallery(List<String> gallery) {
                this.gallery = gallery;
            }
        }

        /**
         * Carries only two strings, both null until set and neither checked for format. The same
         * pair is String in MemberListBean but Object in AssembleBean.
         */
        public static class UserVoBean {

            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Mixes primitive fields, which read 0, 0.0 or false when unset, with Object fields, which
         * read null. A null check is meaningful only for the Object fields: discountRate,
         * virtualNumber and those from goodsName onward.
         */
        public static class AssembleBean {

            private int id;
            private String activitySn;
            private int categoryId;
            /**
             * assembleType and assembleStatus are plain ints with no named constants or range
             * check. Any int is accepted, and this class gives no meaning to particular values.
             */
            private int assembleType;
            private int rulesId;
            private int assembleStatus;
            private String expireTime;
            private String addTime;
            private String updateTime;
            private boolean deleted;
            private int groupreturnId;
            /**
             * Object-typed, beside the double regimentalDiscountRate below. The two are separate
             * fields and neither is derived from the other.
             */
            private Object discountRate;
            private int assembleSort;
            private int assembleActivityId;
            private Object virtualNumber;
            /**
             * An int here but Object in ProductBean. A value copied from there needs a type check
             * and conversion first.
             */
            private int activityStock;
            private double groupPrice;
            private double regimentalDiscountRate;
            private double regimentalPrice;
            private double regimentalReturnPrice;
            private double returnPrice;
            private int productId;
            private int goodsId;
            /**
             * These trailing Object fields include goodsName, picUrl, nickname and avatar, which
             * AssembleGoodsBean and UserVoBean hold as String. A value read here needs a type
             * check or toString before use as text.
             */
            private Object goodsName;
            private Object picUrl;
            /**
             * remainNumber, differenceDay and differenceTime get no arithmetic here. Code that
             * computes with them has to confirm they hold a Number first.
             */
            private Object remainNumber;
            private Object differenceDay;
            private Object differenceTime;
            private Object memberId;
            private Object nickname;
            private Object avatar;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getActivitySn() {
                return activitySn;
            }

            public void setActivitySn(String activitySn) {
                this.activitySn = activitySn;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getAssembleType() {
                return assembleType;
            }

            public void setAssembleType(int assembleType) {
                this.assembleType = assembleType;
            }

            public int getRulesId() {
                return rulesId;
            }

            public void setRulesId(int rulesId) {
                this.rulesId = rulesId;
            }

            public int getAssembleStatus() {
                return assembleStatus;
            }

            public void setAssembleStatus(int assembleStatus) {
                this.assembleStatus = assembleStatus;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public int getGroupreturnId() {
                return groupreturnId;
            }

            public void setGroupreturnId(int groupreturnId) {
                this.groupreturnId = groupreturnId;
            }

            public Object getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(Object discountRate) {
                this.discountRate = discountRate;
            }

            public int getAssembleSort() {
                return assembleSort;
            }

            public void setAssembleSort(int assembleSort) {
                this.assembleSort = assembleSort;
            }

            public int getAssembleActivityId() {
                return assembleActivityId;
            }

            public void setAssembleActivityId(int assembleActivityId) {
                this.assembleActivityId = assembleActivityId;
            }

            public Object getVirtualNumber() {
                return virtualNumber;
            }

            public void setVirtualNumber(Object virtualNumber) {
                this.virtualNumber = virtualNumber;
            }

            public int getActivityStock() {
                return activityStock;
            }

            public void setActivityStock(int activityStock) {
                this.activityStock = activityStock;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(double groupPrice) {
                this.groupPrice = groupPrice;
            }

            public double getRegimentalDiscountRate() {
                return regimentalDiscountRate;
            }

            public void setRegimentalDiscountRate(double regimentalDiscountRate) {
                this.regimentalDiscountRate = regimentalDiscountRate;
            }

            public double getRegimentalPrice() {
                return regimentalPrice;
            }

            public void setRegimentalPrice(double regimentalPrice) {
                this.regimentalPrice = regimentalPrice;
            }

            public double getRegimentalReturnPrice() {
                return regimentalReturnPrice;
            }

            public void setRegimentalReturnPrice(double regimentalReturnPrice) {
                this.regimentalReturnPrice = regimentalReturnPrice;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public void setReturnPrice(double returnPrice) {
                this.returnPrice = returnPrice;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public Object getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(Object goodsName) {
                this.goodsName = goodsName;
            }

            public Object getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(Object picUrl) {
                this.picUrl = picUrl;
            }

            public Object getRemainNumber() {
                return remainNumber;
            }

            public void setRemainNumber(Object remainNumber) {
                this.remainNumber = remainNumber;
            }

            public Object getDifferenceDay() {
                return differenceDay;
            }

            public void setDifferenceDay(Object differenceDay) {
                this.differenceDay = differenceDay;
            }

            public Object getDifferenceTime() {
                return differenceTime;
            }

            public void setDifferenceTime(Object differenceTime) {
                this.differenceTime = differenceTime;
            }

            public Object getMemberId() {
                return memberId;
            }

            public void setMemberId(Object memberId) {
                this.memberId = memberId;
            }

            public Object getNickname() {
                return nickname;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            public Object getAvatar() {
                return avatar;
            }

            public void setAvatar(Object avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * The largest nested record, holding identity, text, flag, price, sales-count and many
         * Object-typed fields. Like the others, it only stores what its setters receive; for
         * example, no total is formed from baseSalesNum and realSalesNum.
         */
        public static class GoodsBean {

            private int id;
            private String goodsSn;
            private String sources;
            private String name;
            private int categoryId;
            private int brandId;
            private String keywords;
            private String brief;
            /**
             * Boolean fields named with an is prefix get accessors isIsOnSale/setIsOnSale, and
             * likewise for isNew, isHot and isSpecial. The prefix is doubled in each getter name.
             */
            private boolean isOnSale;
            private int sortOrder;
            private String picUrl;
            private String videoUrl;
            private String shareUrl;
            private boolean isNew;
            private boolean isHot;
            private boolean isSpecial;
            private String unit;
            /**
             * Prices mix doubles with the Object-typed memberPrice. The doubles read 0.0 when
             * unset, while memberPrice reads null.
             */
            private double counterPrice;
            private double retailPrice;
            private double groupPrice;
            private Object memberPrice;
            private double depositPrice;
            private String addTime;
            private String updateTime;
            private boolean deleted;
            private Object detail;
            private String lbsArea;
            private int groupreturnId;
            /**
             * Two independent ints. Any sum formed from them above 2147483647 wraps to a negative
             * int.
             */
            private int baseSalesNum;
            private int realSalesNum;
            private int homeSort;
            private Object materielNumber;
            /**
             * Three extension slots typed Object. They accept any value and hold no fixed meaning
             * in this class.
             */
            private Object extendField1;
            private Object extendField2;
            private Object extendField3;
            private Object dataMessage;
            private Object pid;
            private Object returnCashType;
            /**
             * The ratio is a double and returnCash below is an int. Nothing multiplies one by the
             * other, so returnCash is not kept in step with the ratio or with any price.
             */
            private double returnCashRatio;
            private int returnCash;
            private Object barcode;
            private Object channel;
            private Object addUser;
            private Object updateUser;
            /**
             * Declared List<?>, so any list can be stored, but elements read from it are only
             * known to be Object. Through this wildcard type the compiler rejects adding any
             * element except null.
             */
            private List<?> gallery;
            private Object orderGoodsNumber;
            private Object saleNum;

            /**
             * These two accessors sit ahead of the id accessors but work like the rest, returning
             * null when unset.
             */
            public Object getOrderGoodsNumber() {
                return orderGoodsNumber;
            }

            public void setOrderGoodsNumber(Object orderGoodsNumber) {
                this.orderGoodsNumber = orderGoodsNumber;
            }

            public Object getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(Object saleNum) {
                this.saleNum = saleNum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGoodsSn() {
                return goodsSn;
            }

            public void setGoodsSn(String goodsSn) {
                this.goodsSn = goodsSn;
            }

            public String getSources() {
                return sources;
            }

            public void setSources(String sources) {
                this.sources = sources;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            /**
             * Returns isOnSale: true after setIsOnSale(true), false after setIsOnSale(false) or
             * when never set.
             */
            public boolean isIsOnSale() {
                return isOnSale;
            }

            public void setIsOnSale(boolean isOnSale) {
                this.isOnSale = isOnSale;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public boolean isIsNew() {
                return isNew;
            }

            public void setIsNew(boolean isNew) {
                this.isNew = isNew;
            }

            public boolean isIsHot() {
                return isHot;
            }

            public void setIsHot(boolean isHot) {
                this.isHot = isHot;
            }

            public boolean isIsSpecial() {
                return isSpecial;
            }

            public void setIsSpecial(boolean isSpecial) {
                this.isSpecial = isSpecial;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public void setCounterPrice(double counterPrice) {
                this.counterPrice = counterPrice;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(double groupPrice) {
                this.groupPrice = groupPrice;
            }

            public Object getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Object memberPrice) {
                this.memberPrice = memberPrice;
            }

            public double getDepositPrice() {
                return depositPrice;
            }

            public void setDepositPrice(double depositPrice) {
                this.depositPrice = depositPrice;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public Object getDetail() {
                return detail;
            }

            public void setDetail(Object detail) {
                this.detail = detail;
            }

            public String getLbsArea() {
                return lbsArea;
            }

            public void setLbsArea(String lbsArea) {
                this.lbsArea = lbsArea;
            }

            public int getGroupreturnId() {
                return groupreturnId;
            }

            public void setGroupreturnId(int groupreturnId) {
                this.groupreturnId = groupreturnId;
            }

            public int getBaseSalesNum() {
                return baseSalesNum;
            }

            public void setBaseSalesNum(int baseSalesNum) {
                this.baseSalesNum = baseSalesNum;
            }

            public int getRealSalesNum() {
                return realSalesNum;
            }

            public void setRealSalesNum(int realSalesNum) {
                this.realSalesNum = realSalesNum;
            }

            public int getHomeSort() {
                return homeSort;
            }

            public void setHomeSort(int homeSort) {
                this.homeSort = homeSort;
            }

            public Object getMaterielNumber() {
                return materielNumber;
            }

            public void setMaterielNumber(Object materielNumber) {
                this.materielNumber = materielNumber;
            }

            public Object getExtendField1() {
                return extendField1;
            }

            public void setExtendField1(Object extendField1) {
                this.extendField1 = extendField1;
            }

            public Object getExtendField2() {
                return extendField2;
            }

            public void setExtendField2(Object extendField2) {
                this.extendField2 = extendField2;
            }

            public Object getExtendField3() {
                return extendField3;
            }

            public void setExtendField3(Object extendField3) {
                this.extendField3 = extendField3;
            }

            public Object getDataMessage() {
                return dataMessage;
            }

            public void setDataMessage(Object dataMessage) {
                this.dataMessage = dataMessage;
            }

            public Object getPid() {
                return pid;
            }

            public void setPid(Object pid) {
                this.pid = pid;
            }

            public Object getReturnCashType() {
                return returnCashType;
            }

            public void setReturnCashType(Object returnCashType) {
                this.returnCashType = returnCashType;
            }

            public double getReturnCashRatio() {
                return returnCashRatio;
            }

            public void setReturnCashRatio(double returnCashRatio) {
                this.returnCashRatio = returnCashRatio;
            }

            public int getReturnCash() {
                return returnCash;
            }

            public void setReturnCash(int returnCash) {
                this.returnCash = returnCash;
            }

            public Object getBarcode() {
                return barcode;
            }

            public void setBarcode(Object barcode) {
                this.barcode = barcode;
            }

            public Object getChannel() {
                return channel;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public Object getAddUser() {
                return addUser;
            }

            public void setAddUser(Object addUser) {
                this.addUser = addUser;
            }

            public Object getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Returns the stored wildcard list unchanged. Callers reading elements get Object and
             * must cast each one themselves.
             */
            public List<?> getGallery() {
                return gallery;
            }

            public void setGallery(List<?> gallery) {
                this.gallery = gallery;
            }
        }

        /**
         * Holds an id, a goodsId, prices, counts and a list of specification strings. Several
         * fields that are numbers in sibling classes are Object here, among them depositPrice,
         * regimentalPrice, regimentalReturnPrice, returnPrice and activityStock.
         */
        public static class ProductBean {

            private int id;
            private int goodsId;
            /**
             * price and retailPrice are separate doubles; neither is set from the other.
             */
            private double price;
            private int number;
            private String url;
            private Object materielNumber;
            private String addTime;
            private String updateTime;
            private boolean deleted;
            private double counterPrice;
            private double groupPrice;
            /**
             * Primitive here, so unset reads 0.0, whereas GoodsBean.getMemberPrice returns null
             * when unset.
             */
            private double memberPrice;
            private Object purchasePrice;
            private Object depositPrice;
            private double retailPrice;
            private Object spikePrice;
            private Object specCode;
            private Object specBarcode;
            /**
             * Stored as an int rather than a boolean, so any value is accepted, not just 0 and 1.
             */
            private int activitySwitch;
            private int activityNumber;
            private Object regimentalPrice;
            private Object regimentalDiscountRate;
            private Object regimentalReturnPrice;
            private Object returnPrice;
            private Object activityStock;
            /**
             * Shared by reference. getSpecifications returns null, not an empty list, when never
             * set.
             */
            private List<String> specifications;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Object getMaterielNumber() {
                return materielNumber;
            }

            public void setMaterielNumber(Object materielNumber) {
                this.materielNumber = materielNumber;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public void setCounterPrice(double counterPrice) {
                this.counterPrice = counterPrice;
            }


            public double getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(double groupPrice) {
                this.groupPrice = groupPrice;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            /**
             * Takes a primitive double, so passing a null Double throws NullPointerException while
             * unboxing at the call site.
             */
            public void setMemberPrice(double memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Object getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(Object purchasePrice) {
                this.purchasePrice = purchasePrice;
            }

            public Object getDepositPrice() {
                return depositPrice;
            }

            /**
             * Accepts any object, unlike GoodsBean.setDepositPrice, which takes a double.
             */
            public void setDepositPrice(Object depositPrice) {
                this.depositPrice = depositPrice;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public Object getSpikePrice() {
                return spikePrice;
            }

            public void setSpikePrice(Object spikePrice) {
                this.spikePrice = spikePrice;
            }

            public Object getSpecCode() {
                return specCode;
            }

            public void setSpecCode(Object specCode) {
                this.specCode = specCode;
            }

            public Object getSpecBarcode() {
                return specBarcode;
            }

            public void setSpecBarcode(Object specBarcode) {
                this.specBarcode = specBarcode;
            }

            public int getActivitySwitch() {
                return activitySwitch;
            }

            public void setActivitySwitch(int activitySwitch) {
                this.activitySwitch = activitySwitch;
            }

            public int getActivityNumber() {
                return activityNumber;
            }

            public void setActivityNumber(int activityNumber) {
                this.activityNumber = activityNumber;
            }

            public Object getRegimentalPrice() {
                return regimentalPrice;
            }

            public void setRegimentalPrice(Object regimentalPrice) {
                this.regimentalPrice = regimentalPrice;
            }

            public Object getRegimentalDiscountRate() {
                return regimentalDiscountRate;
            }

            public void setRegimentalDiscountRate(Object regimentalDiscountRate) {
                this.regimentalDiscountRate = regimentalDiscountRate;
            }

            public Object getRegimentalReturnPrice() {
                return regimentalReturnPrice;
            }

            public void setRegimentalReturnPrice(Object regimentalReturnPrice) {
                this.regimentalReturnPrice = regimentalReturnPrice;
            }

            public Object getReturnPrice() {
                return returnPrice;
            }

            public void setReturnPrice(Object returnPrice) {
                this.returnPrice = returnPrice;
            }

            /**
             * Returns Object, while AssembleBean.getActivityStock returns an int. The caller has
             * to convert before comparing the two.
             */
            public Object getActivityStock() {
                return activityStock;
            }

            public void setActivityStock(Object activityStock) {
                this.activityStock = activityStock;
            }

            public List<String> getSpecifications() {
                return specifications;
            }

            /**
             * Stores the caller's list itself. Later edits to that list appear through
             * getSpecifications.
             */
            public void setSpecifications(List<String> specifications) {
                this.specifications = specifications;
            }
        }
    }
}
