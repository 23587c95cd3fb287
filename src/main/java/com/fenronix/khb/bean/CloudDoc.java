/*
 * Holds the description of a cloud document: id, name, display type, size, page count and download
 * link. All fields are set once in the constructor and have no setters. Holder keeps one as the
 * current cloud document.
 */
package com.fenronix.khb.bean;

/**
 * 云端文档
 */
public class CloudDoc {
    private String fileId;
    private String fileName;
    private int whiteShowType;
    private long fileSize;
    private int pageCount;
    private String downUrl;

    public CloudDoc(String fileId, String fileName, int whiteShowType, long fileSize, int pageCount, String downUrl) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.whiteShowType = whiteShowType;
        this.fileSize = fileSize;
        this.pageCount = pageCount;
        this.downUrl = downUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWhiteShowType() {
        return whiteShowType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
