package com.rd.app.bean.s;

import java.io.File;

/**
 * 上传头像（NetUtils 把 File 字段的内容以 Base64 发送）
 */
public class SUploadAvatarBean {
    private File avatar;

    public SUploadAvatarBean(String path) {
        this.avatar = new File(path);
    }
}
