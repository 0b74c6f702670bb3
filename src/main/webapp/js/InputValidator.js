// Checks of the values typed into the forms. Each validator has isValid(value).

// A whole number no smaller than min (and no greater than max when given).
function NumberValidator(min, max){
    this.isValid = function(value){
        var s = String(value).replace(/^\s+|\s+$/g, "");
        if(!/^-?[0-9]+$/.test(s)){ return false; }
        var n = parseInt(s, 10);
        return (min == null || n >= min) && (max == null || n <= max);
    };
}

// A text of minLength characters or more (and maxLength or fewer when given).
function StringValidator(minLength, maxLength){
    this.isValid = function(value){
        var n = (value == null) ? 0 : String(value).length;
        return (minLength == null || n >= minLength) && (maxLength == null || n <= maxLength);
    };
}

// An IPv4 address: four numbers 0-255 separated by dots.
function IpValidator(){
    this.isValid = function(value){
        var parts = String(value).split(".");
        if(parts.length != 4){ return false; }
        for(var i = 0; i < 4; i++){
            if(!/^[0-9]{1,3}$/.test(parts[i]) || parseInt(parts[i], 10) > 255){ return false; }
        }
        return true;
    };
}

// A http, https or ftp URL with a host.
function UrlValidator(){
    this.isValid = function(value){
        return /^(https?|ftp):\/\/[^\s\/:?#]+(:[0-9]+)?([\/?#]\S*)?$/.test(String(value));
    };
}

// Whether the value of the field with this id passes the validator.
function validateField(fieldId, validator){
    return validator.isValid(document.getElementById(fieldId).value);
}
