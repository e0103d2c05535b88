{
 "list_all_widgets": [
  {
   "category": "{\"name\": \"Small\", \"list_widgets\": [{\"id_theme\": 1, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.neon\", \"bg\": \"{base}/android/apps/img/widget1_s.png\"}, {\"id_theme\": 2, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.ocean\", \"bg\": \"{base}/android/apps/img/widget2_s.png\"}, {\"id_theme\": 3, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.forest\", \"bg\": \"{base}/android/apps/img/widget3_s.png\"}, {\"id_theme\": 4, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.sunset\", \"bg\": \"{base}/android/apps/img/widget4_s.png\"}, {\"id_theme\": 5, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.mono\", \"bg\": \"{base}/android/apps/img/widget5_s.png\"}]}"
  },
  {
   "category": "{\"name\": \"Medium\", \"list_widgets\": [{\"id_theme\": 1, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.neon\", \"bg\": \"{base}/android/apps/img/widget1_m.png\"}, {\"id_theme\": 2, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.ocean\", \"bg\": \"{base}/android/apps/img/widget2_m.png\"}, {\"id_theme\": 3, \"link_dl\": \"https://play.google.com/store/apps/details?id=com.example.widget.forest\", \"bg\": \"{base}/android/apps/img/widget3_m.png\"}]}"
  }
 ]
}
