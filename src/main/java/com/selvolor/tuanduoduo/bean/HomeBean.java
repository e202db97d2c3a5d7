/*
 * Maps the whole home-page answer in one object: DataBean holds each section as its own list or
 * object, and each nested class describes one item of a section. Gson fills it by matching field
 * names to JSON keys, so any section the answer leaves out stays null and a missing number stays
 * 0. The getters only hand out the parsed values; nothing here changes after parsing.
 */
package com.selvolor.tuanduoduo.bean;

import java.util.List;

/**
 * Home page content: banners, channels, ads, flash sale, group buys, hot goods, floors, brands and
 * the decoration topic, all under data.
 */
public class HomeBean extends BaseBean {

    /**
     * Null if the answer has no data key, in which case no section can be read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds each section separately; every list getter may return null rather than an empty list
     * when the answer omits the section, so check before iterating.
     */
    public static class DataBean {

        /**
         * JSON key "isNew": true once the user has taken the newcomer reward, which hides the
         * newcomer entry. The field keeps its "is" prefix because "new" is a Java keyword.
         */
        private boolean isNew;
        private double newUserCoinHighest;
        /**
         * Kept in the order of the JSON array, which is the order the entries are read in.
         */
        private List<BannerBean> banner;
        private List<AdListBean> adList;
        private List<AdTwoListBean> adTwoList;
        /**
         * A single object, not a list; the goods that go with it arrive separately in
         * activityGoodsList.
         */
        private ActivityBean activity;
        private List<ActivityGoodsListBean> activityGoodsList;
        /**
         * Carries only an end time; the group-buy items themselves are in assembleVoList.
         */
        private AssembleActivityVoBean assembleActivityVo;
        private List<AssembleVoListBean> assembleVoList;
        private List<HotGoodsListBean> hotGoodsList;
        /**
         * Each floor carries its own goods list, so this is a list of lists.
         */
        private List<FloorGoodsListBean> floorGoodsList;
        private List<BrandListBean> hotBrandList;
        private DcTopicBean dcTopic;

        /**
         * Gson sets the field directly and never calls this getter; the name isNew leaves the
         * field, and so its JSON key, unchanged.
         */
        public boolean isNew() {
            return isNew;
        }

        public double getNewUserCoinHighest() {
            return newUserCoinHighest;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<AdListBean> getAdList() {
            return adList;
        }

        public List<AdTwoListBean> getAdTwoList() {
            return adTwoList;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public List<ActivityGoodsListBean> getActivityGoodsList() {
            return activityGoodsList;
        }

        public AssembleActivityVoBean getAssembleActivityVo() {
            return assembleActivityVo;
        }

        public List<AssembleVoListBean> getAssembleVoList() {
            return assembleVoList;
        }

        public List<HotGoodsListBean> getHotGoodsList() {
            return hotGoodsList;
        }

        public List<FloorGoodsListBean> getFloorGoodsList() {
            return floorGoodsList;
        }

        public List<BrandListBean> getHotBrandList() {
            return hotBrandList;
        }

        public DcTopicBean getDcTopic() {
            return dcTopic;
        }

        /**
         * Flash-sale session; times are "yyyy-MM-dd HH:mm:ss" text compared by Utils.
         */
        public static class ActivityBean {

            private int activityId;
            private String startTime;
            private String endTime;

            public int getActivityId() {
                return activityId;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * One flash-sale goods item with two prices, spikePrice and counterPrice, both doubles
         * that default to 0.0.
         */
        public static class ActivityGoodsListBean {

            private int id;
            private String name;
            private String picUrl;
            private double spikePrice;
            private double counterPrice;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public double getSpikePrice() {
                return spikePrice;
            }

            public double getCounterPrice() {
                return counterPrice;
            }
        }

        /**
         * Ad with a picture and text but no link, unlike AdTwoListBean, which adds url.
         */
        public static class AdListBean {

            private String img;
            private String text;

            public String getImg() {
                return img;
            }

            public String getText() {
                return text;
            }
        }

        public static class AdTwoListBean {

            private String img;
            private String url;
            private String text;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getText() {
                return text;
            }
        }

        public static class AssembleActivityVoBean {

            /**
             * Raw text from the answer; any parsing into a time happens where it is read.
             */
            private String endTime;

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * One group-buy item; it refers both to the goods (goodsId) and to the group-buy activity
         * (assembleActivityId).
         */
        public static class AssembleVoListBean {

            private int goodsId;
            private int assembleActivityId;
            private String goodsName;
            private String picUrl;
            private double groupPrice;
            private double counterPrice;
            /**
             * returnCash is an int and returnPrice a double; they are separate keys, and neither
             * is derived from the other here.
             */
            private int returnCash;
            private double returnPrice;
            /**
             * Display text exactly as the answer sends it.
             */
            private String regimentalDiscountNameView;

            public int getGoodsId() {
                return goodsId;
            }

            public int getAssembleActivityId() {
                return assembleActivityId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public double getGroupPrice() {
                return groupPrice;
            }

            public double getCounterPrice() {
                return counterPrice;
            }

            public int getReturnCash() {
                return returnCash;
            }

            public double getReturnPrice() {
                return returnPrice;
            }

            public String getRegimentalDiscountNameView() {
                return regimentalDiscountNameView;
            }
        }

        public static class BannerBean {

            /**
             * Kind of banner as a number; a missing key reads as 0, which must not be mistaken for
             * a real kind.
             */
            private int activityType;
            /**
             * link and url are two separate strings, and this class does not say which one opens
             * what.
             */
            private String link;
            private String url;

            public int getActivityType() {
                return activityType;
            }

            public String getLink() {
                return link;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A brand entry holds only its id and picture address.
         */
        public static class BrandListBean {

            private int id;
            private String picUrl;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }

        /**
         * decorationType is text while the nested content's type is an int; they are separate
         * keys.
         */
        public static class DcTopicBean {

            private String decorationType;
            private DecorationContentBean decorationContent;

            public String getDecorationType() {
                return decorationType;
            }

            public DecorationContentBean getDecorationContent() {
                return decorationContent;
            }

            public static class DecorationContentBean {

                private int id;
                /**
                 * 1 is a picture, 2 a video.
                 */
                private int type;
                private String picUrl;
                private String video;
                private String title;
                private String intro;
                /**
                 * A count as an int, 0 when absent.
                 */
                private int lookNum;

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getVideo() {
                    return video;
                }

                public String getTitle() {
                    return title;
                }

                public String getIntro() {
                    return intro;
                }

                public int getLookNum() {
                    return lookNum;
                }
            }
        }

        public static class FloorGoodsListBean {

            /**
             * Handed to MoreActivity as the "categoryId" extra, which it reads as a String.
             */
            private String id;
            private String name;
            private String picUrl;
            /**
             * Goods listed under this floor; null if the answer gives the floor no goods key.
             */
            private List<GoodsListBean> goodsList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            /**
             * Goods here use an int id like the other goods lists, unlike the floor's own String
             * id.
             */
            public static class GoodsListBean {

                private int id;
                private String name;
                private String picUrl;
                private double retailPrice;
                private double counterPrice;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public double getCounterPrice() {
                    return counterPrice;
                }
            }
        }

        /**
         * Hot goods carry only an id and a picture; no name or price is parsed for them.
         */
        public static class HotGoodsListBean {

            private int id;
            private String picUrl;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
