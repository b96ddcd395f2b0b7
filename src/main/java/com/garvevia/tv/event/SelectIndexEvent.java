package com.garvevia.tv.event;

/**
 * 编辑界面导入过来的时候，选择集数
 */

public class SelectIndexEvent {
}
