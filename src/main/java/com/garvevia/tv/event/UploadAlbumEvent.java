package com.garvevia.tv.event;

/**
 * 上传相册图片
 */

public class UploadAlbumEvent {
}
