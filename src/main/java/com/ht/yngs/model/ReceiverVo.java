package com.ht.yngs.model;

public class ReceiverVo {
}
