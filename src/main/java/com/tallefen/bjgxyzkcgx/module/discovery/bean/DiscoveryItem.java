/*
 * Holds one row of the discovery list: an item_type plus three optional nested beans, of which the
 * adapter reads only the one matching the type. KcListBean groups a subject code and name with its
 * courses, XkListBean is a code/name pair, and XkkclistBean holds one course's fields. These are
 * plain getter/setter holders with no checks, so the builder of each item must fill the bean its
 * type needs.
 */
package com.tallefen.bjgxyzkcgx.module.discovery.bean;

import java.util.List;

public class DiscoveryItem {

    /**
     * These values are the view types DiscoveryAdapter registers layouts for.
     */
    public static final int xk_type = 1;
    public static final int xk_more = 2;
    public static final int xk_item = 3;

    /**
     * xk_more rows read only kcListBean, xk_type rows only xkListBean and xk_item rows only
     * xkkclistBean; the other two may stay null.
     */
    private KcListBean kcListBean;
    private XkListBean xkListBean;
    private XkkclistBean xkkclistBean;
    /**
     * Read by the adapter's delegate to choose a row layout.
     */
    private int item_type;

    /**
     * Stores all four arguments as given, with no check that the bean for item_type is non-null.
     */
    public DiscoveryItem(
            DiscoveryItem.KcListBean kcListBean,
            DiscoveryItem.XkListBean xkListBean,
            DiscoveryItem.XkkclistBean xkkclistBean,
            int item_type
    ) {
        this.kcListBean = kcListBean;
        this.xkListBean = xkListBean;
        this.xkkclistBean = xkkclistBean;
        this.item_type = item_type;
    }

    /**
     * A subject group: its xkmc labels the "more" row, and xkkclist holds that group's course
     * beans.
     */
    public static class KcListBean {

        private String xkdm;
        private String xkmc;
        /**
         * Stays null until set; nothing here creates an empty list.
         */
        private List<XkkclistBean> xkkclist;

        public String getXkdm() {
            return xkdm;
        }

        public void setXkdm(String xkdm) {
            this.xkdm = xkdm;
        }

        public String getXkmc() {
            return xkmc;
        }

        public void setXkmc(String xkmc) {
            this.xkmc = xkmc;
        }

        public List<XkkclistBean> getXkkclist() {
            return xkkclist;
        }

        public void setXkkclist(List<XkkclistBean> xkkclist) {
            this.xkkclist = xkkclist;
        }
    }

    /**
     * SubjectAdapter matches dm against the selected code and shows mc; DiscoveryAdapter shows mc
     * on heading rows.
     */
    public static class XkListBean {

        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }

    /**
     * A course record whose fields the adapters combine into the teacher line, the title and the
     * cover URL.
     */
    public static class XkkclistBean {

        /**
         * Read by the adapters as the preferred cover path when non-empty and not "0".
         */
        private String KCFMAPP;
        private int DJL;
        /**
         * The adapters compare this with "1" to decide whether KCFM needs the TPLJ prefix.
         */
        private String FMLX;
        /**
         * Defaults to "" so an unset value reads as empty and the adapters fall back to XXMC
         * alone.
         */
        private String JSXM = "";
        private String KCFM;
        private String KCID;
        private String KCJS;
        private String KCMC;
        private String KCZT;
        private int ORDERNUMBER;
        private String SSXK;
        private String SSYX;
        private String SSZY;
        private String TJR;
        /**
         * Prefix joined before KCFMAPP, and before KCFM when FMLX is "1".
         */
        private String TPLJ;
        private String XXDM;
        /**
         * Defaults to "" so an unset value still joins into the teacher line without a null.
         */
        private String XXMC = "";
        private String KCPX;

        public String getKCFMAPP() {
            return KCFMAPP;
        }

        public void setKCFMAPP(String KCFMAPP) {
            this.KCFMAPP = KCFMAPP;
        }

        public int getDJL() {
            return DJL;
        }

        public void setDJL(int DJL) {
            this.DJL = DJL;
        }

        public String getFMLX() {
            return FMLX;
        }

        public void setFMLX(String FMLX) {
            this.FMLX = FMLX;
        }

        public String getJSXM() {
            return JSXM;
        }

        public void setJSXM(String JSXM) {
            this.JSXM = JSXM;
        }

        public String getKCFM() {
            return KCFM;
        }

        public void setKCFM(String KCFM) {
            this.KCFM = KCFM;
        }

        public String getKCID() {
            return KCID;
        }

        public void setKCID(String KCID) {
            this.KCID = KCID;
        }

        public String getKCJS() {
            return KCJS;
        }

        public void setKCJS(String KCJS) {
            this.KCJS = KCJS;
        }

        public String getKCMC() {
            return KCMC;
        }

        public void setKCMC(String KCMC) {
            this.KCMC = KCMC;
        }

        public String getKCZT() {
            return KCZT;
        }

        public void setKCZT(String KCZT) {
            this.KCZT = KCZT;
        }

        public int getORDERNUMBER() {
            return ORDERNUMBER;
        }

        public void setORDERNUMBER(int ORDERNUMBER) {
            this.ORDERNUMBER = ORDERNUMBER;
        }

        public String getSSXK() {
            return SSXK;
        }

        public void setSSXK(String SSXK) {
            this.SSXK = SSXK;
        }

        public String getSSYX() {
            return SSYX;
        }

        public void setSSYX(String SSYX) {
            this.SSYX = SSYX;
        }

        public String getSSZY() {
            return SSZY;
        }

        public void setSSZY(String SSZY) {
            this.SSZY = SSZY;
        }

        public String getTJR() {
            return TJR;
        }

        public void setTJR(String TJR) {
            this.TJR = TJR;
        }

        public String getTPLJ() {
            return TPLJ;
        }

        public void setTPLJ(String TPLJ) {
            this.TPLJ = TPLJ;
        }

        public String getXXDM() {
            return XXDM;
        }

        public void setXXDM(String XXDM) {
            this.XXDM = XXDM;
        }

        public String getXXMC() {
            return XXMC;
        }

        public void setXXMC(String XXMC) {
            this.XXMC = XXMC;
        }

        public String getKCPX() {
            return KCPX;
        }

        public void setKCPX(String KCPX) {
            this.KCPX = KCPX;
        }
    }

    /**
     * DiscoveryAdapter's delegate returns this value as the row's view type.
     */
    public int getItem_type() {
        return item_type;
    }

    /**
     * A new value takes effect only when the row is bound again, and the matching nested bean must
     * also be set.
     */
    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public DiscoveryItem.KcListBean getKcListBean() {
        return kcListBean;
    }

    public void setKcListBean(DiscoveryItem.KcListBean kcListBean) {
        this.kcListBean = kcListBean;
    }

    public DiscoveryItem.XkListBean getXkListBean() {
        return xkListBean;
    }

    public void setXkListBean(DiscoveryItem.XkListBean xkListBean) {
        this.xkListBean = xkListBean;
    }

    public DiscoveryItem.XkkclistBean getXkkclistBean() {
        return xkkclistBean;
    }

    public void setXkkclistBean(DiscoveryItem.XkkclistBean xkkclistBean) {
        this.xkkclistBean = xkkclistBean;
    }

}
