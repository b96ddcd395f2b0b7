package com.garvevia.tv.event;

/**
 * 删除选中的记录----下载的记录。----是下载目录
 */

public class DelSelectlEvent {
}
