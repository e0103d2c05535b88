[
 {
  "category": "{\"name\": \"Popular\", \"list_themes\": [{\"id\": 1, \"name\": \"Neon\", \"thumb\": \"{base}/android/apps/img/thumb1.png\"}, {\"id\": 2, \"name\": \"Ocean\", \"thumb\": \"{base}/android/apps/img/thumb2.png\"}, {\"id\": 3, \"name\": \"Forest\", \"thumb\": \"{base}/android/apps/img/thumb3.png\"}, {\"id\": 4, \"name\": \"Sunset\", \"thumb\": \"{base}/android/apps/img/thumb4.png\"}, {\"id\": 5, \"name\": \"Mono\", \"thumb\": \"{base}/android/apps/img/thumb5.png\"}]}"
 },
 {
  "category": "{\"name\": \"New\", \"list_themes\": [{\"id\": 6, \"name\": \"Candy\", \"thumb\": \"{base}/android/apps/img/thumb6.png\"}, {\"id\": 7, \"name\": \"Space\", \"thumb\": \"{base}/android/apps/img/thumb7.png\"}]}"
 }
]
