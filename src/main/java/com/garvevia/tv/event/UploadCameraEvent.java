package com.garvevia.tv.event;

/**
 * 上传相机图片
 */

public class UploadCameraEvent {
}
