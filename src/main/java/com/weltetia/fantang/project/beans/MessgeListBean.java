/*
 * Wraps a response made of a code, a codeMsg and a list of DataBean records, each holding news
 * fields. The outer class and DataBean are Serializable, so a whole list can pass through Java
 * serialization in one piece. Every accessor reads or writes a single field with no checks.
 */
package com.weltetia.fantang.project.beans;

import java.io.Serializable;
import java.util.List;

public class MessgeListBean implements Serializable{

    /**
     * code is a String, so any comparison against an expected value must use equals rather than ==
     * and must handle null.
     */
    private String code;
    private String codeMsg;
    /**
     * Null until setData is called; the getter returns the held list itself.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public void setCodeMsg(String codeMsg) {
        this.codeMsg = codeMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so a MessgeListBean serializes with the items of its data list.
     */
    public static class DataBean implements Serializable {

        /**
         * The int fields newsStatus, topFlag, book and newsOrder default to 0 when never set,
         * while every String field defaults to null, so an unset status or flag reads as 0.
         */
        private String newsId;
        private String programaId;
        private String sonPprogramaId;
        private String newsTitle;
        private String newsDetail;
        private String newsSummary;
        private String newsSource;
        private String newsAuthor;
        /**
         * mainPicFsid, fileId and mainPicURI are three separate Strings; setting one does not
         * derive or update the others.
         */
        private String mainPicFsid;
        private String fileId;
        private int newsStatus;
        /**
         * topFlag and topTime are independent: setting the flag does not fill a time, and a time
         * can be present while the flag reads 0.
         */
        private int topFlag;
        private String topTime;
        private int book;
        /**
         * newsOrder is an int, so ordering by it compares numbers: 9 comes before 10, unlike text
         * comparison.
         */
        private int newsOrder;
        /**
         * publishTime, topTime and lastTime are kept as raw Strings; nothing here parses them, so
         * any date ordering needs parsing first.
         */
        private String publishTime;
        private String lastTime;
        private String lastOpId;

        private String mainPicURI ;

        public int getBook() {
            return book;
        }

        public void setBook(int book) {
            this.book = book;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getLastOpId() {
            return lastOpId;
        }

        public void setLastOpId(String lastOpId) {
            this.lastOpId = lastOpId;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public String getMainPicFsid() {
            return mainPicFsid;
        }

        public void setMainPicFsid(String mainPicFsid) {
            this.mainPicFsid = mainPicFsid;
        }

        public String getNewsAuthor() {
            return newsAuthor;
        }

        public void setNewsAuthor(String newsAuthor) {
            this.newsAuthor = newsAuthor;
        }

        public String getNewsDetail() {
            return newsDetail;
        }

        public void setNewsDetail(String newsDetail) {
            this.newsDetail = newsDetail;
        }

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public int getNewsOrder() {
            return newsOrder;
        }

        public void setNewsOrder(int newsOrder) {
            this.newsOrder = newsOrder;
        }

        public String getNewsSource() {
            return newsSource;
        }

        public void setNewsSource(String newsSource) {
            this.newsSource = newsSource;
        }

        public int getNewsStatus() {
            return newsStatus;
        }

        public void setNewsStatus(int newsStatus) {
            this.newsStatus = newsStatus;
        }

        public String getNewsSummary() {
            return newsSummary;
        }

        public void setNewsSummary(String newsSummary) {
            this.newsSummary = newsSummary;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getProgramaId() {
            return programaId;
        }

        public void setProgramaId(String programaId) {
            this.programaId = programaId;
        }

        /**
         * programaName is declared further down, after this getter; Java lets a method use a field
         * declared later in the class body, so the order has no effect.
         */
        public String getProgramaName() {
            return programaName;
        }

        public void setProgramaName(String programaName) {
            this.programaName = programaName;
        }

        /**
         * Like the other String fields, null until setProgramaName is called.
         */
        private String programaName ;

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getSonPprogramaId() {
            return sonPprogramaId;
        }

        public String getMainPicURI() {
            return mainPicURI;
        }

        public void setMainPicURI(String mainPicURI) {
            this.mainPicURI = mainPicURI;
        }

        public void setSonPprogramaId(String sonPprogramaId) {
            this.sonPprogramaId = sonPprogramaId;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }

        public String getTopTime() {
            return topTime;
        }

        public void setTopTime(String topTime) {
            this.topTime = topTime;
        }
    }
}
