package com.evlalor.emojigif.analytics;

import androidx.annotation.Keep;

@Keep
public enum EventName {
    DownloadSuccess,    //下载成功
    HomeClick,          //首页点击
    ShareClick_Sticker, //分享点击
    ShareClick_Gif,     //gif分享点击
    StickerAddFeature,  //添加功能
    NewUser,
    ShareFeature,       //点击分享功能
    AD,                 //广告事件
    PV,
    DownloadMaterial,   //下载素材
    AddClick,           //添加点击
    AddToWhatsAppClick, //添加到白s点击
    AddToWhatsApp,      //添加到白s
    StickerClick,
    AOLoadTime,
    TenorPageClick,
    TenorAPI,            //tenor接口
}
