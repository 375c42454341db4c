package com.example.hydrology_judgement.business.bean;

/**
 * 主动关闭报警判定消息
 */
public class HJJudgeEventCloseMessage {

}
