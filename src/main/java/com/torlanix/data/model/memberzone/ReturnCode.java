package com.torlanix.data.model.memberzone;

/** The backend's return codes (API0001 is success). */
public enum ReturnCode { API0001, API0002, API0003 }
