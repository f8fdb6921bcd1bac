package com.ht.yngs.model;

public class TopicColumnVo {
}
