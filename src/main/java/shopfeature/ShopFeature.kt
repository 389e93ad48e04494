package shopfeature

/** Features a shop may have switched on (res/values/memberzone.xml shop_features). */
enum class ShopFeature { LocationMember, MemberModule, LocationWizard }
